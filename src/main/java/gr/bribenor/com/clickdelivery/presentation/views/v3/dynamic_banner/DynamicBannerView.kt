/*
 * Renders a banner from a DataModel: title, subtitle and info as markdown text, an optional
 * foreground asset, an optional background asset, and an actionable indicator with a click
 * callback. setDataModel is the only public entry point and runs the private setup steps in a
 * fixed order. Each step reads the view layout and switches between a compact SNACK_VIEW look and
 * the inflated defaults. The widths, heights and background captured at construction are what the
 * non-SNACK_VIEW branches restore, so a reused view does not keep a previous snack view's sizing.
 * Every text presence check uses isNullOrBlank on the markdown value, so visibility, styles, max
 * lines and the indicator agree.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.binding.DynamicBannerBinding
import app.component.DynamicBannerComponent
import app.markdown.MarkdownNode
import com.bribenor.domain.model.asset.DomainAsset
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StyleResources
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.utils.extensions.margin
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class DynamicBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The layout is inflated and attached to this view during construction, before the default
     * fields below read from it.
     */
    private val binding = DynamicBannerBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * These defaults are read once, right after inflation and before any setDataModel call changes
     * them. If a view has no layoutParams at that point the value is null, and the matching
     * restore step is skipped.
     */
    private val defaultAssetWidth = binding.dynamicBannerAsset.layoutParams?.width
    private val defaultAssetHeight = binding.dynamicBannerAsset.layoutParams?.height
    /**
     * Keeping the inflated background drawable lets setupBackground put it back after a SNACK_VIEW
     * model replaced it.
     */
    private val defaultBackground = binding.dynamicBannerBackgroundAsset.background
    private val defaultHeight = binding.root.layoutParams?.height

    ////////////////////////////////////////////////////////////////////////////////////////////////

    data class DataModel(
        override val uuid: String,
        // Properties
        override var parent: String?,
        override val tooltip: ViewTooltip?,
        override var insets: ViewInsets?,
        override var style: ViewStyle?,
        val title: MarkdownNode?,
        val subtitle: MarkdownNode?,
        val info: MarkdownNode?,
        val asset: DomainAsset?,
        val backgroundAsset: DomainAsset?,
        var viewLayout: DynamicBannerComponent.ViewLayout,
        val isActionable: Boolean
    ) : ComponentDataModel(
        uuid = uuid,
        parent = parent,
        tooltip = tooltip
    )

    ////////////////////////////////////////////////////////////////////////////////////////////////

    fun setDataModel(
        dataModel: DataModel,
        callbacks: ComponentCallbacks? = null
    ) {
        setupTitleText(dataModel)
        setupSubtitleText(dataModel)
        setupInfoText(dataModel)
        /**
         * Constraints are reconnected before the indicator, margins and max lines are set. The
         * root layout is adjusted last, after all child views are configured.
         */
        setupDynamicBannerInfoViewsConstraints(dataModel.isActionable)
        setupActionableIndicator(dataModel.info, dataModel.isActionable)
        setTextMarginsDynamically(dataModel.viewLayout)
        setupTextViewsMaxLines(
            title = dataModel.title,
            subtitle = dataModel.subtitle,
            info = dataModel.info,
            viewLayout = dataModel.viewLayout,
        )
        setupAsset(dataModel.asset, dataModel.viewLayout)
        setupBackground(dataModel.backgroundAsset, dataModel.viewLayout)
        setupClickListener(
            actionable = dataModel.isActionable,
            uuid = dataModel.uuid,
            callbacks = callbacks,
        )
        setupViewLayout(dataModel.viewLayout)
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    private fun getInfoStyle(dataModel: DataModel): Int {
        // In SNACK_VIEW the info text is small bold. Every other layout uses plain small text.
        return when (dataModel.viewLayout) {
            DynamicBannerComponent.ViewLayout.SNACK_VIEW -> StyleResources.Text_Small_Bold
            else -> StyleResources.Text_Small
        }
    }

    private fun getSubTitleStyle(dataModel: DataModel): Int {
        // SNACK_VIEW shows the subtitle as small text. Other layouts make it bold.
        return when (dataModel.viewLayout) {
            DynamicBannerComponent.ViewLayout.SNACK_VIEW -> StyleResources.Text_Small
            else -> StyleResources.Text_Bold
        }
    }

    private fun getTitleStyle(dataModel: DataModel): Int {
        return when (dataModel.viewLayout) {
            DynamicBannerComponent.ViewLayout.SNACK_VIEW -> {
                // The title is bold only when it is the sole text. Subtitle and info are checked
                // with isNullOrBlank, as their visibility is.
                if (
                    dataModel.subtitle?.value.isNullOrBlank() &&
                    dataModel.info?.value.isNullOrBlank()
                ) {
                    // For example, a SNACK_VIEW model with a null subtitle and an info value of "
                    // " gets Text_Bold here, because both checks are blank.
                    StyleResources.Text_Bold
                } else {
                    StyleResources.Text_Small
                }
            }
            else -> StyleResources.Text_Medium_Bold
        }
    }

    private fun setTextMarginsDynamically(viewLayout: DynamicBannerComponent.ViewLayout) {
        // SINGLE and SNACK_VIEW get LARGE_MARGIN_END (8f) and every other layout gets
        // SMALL_MARGIN_END (4f). The same end margin goes to all three text views and the
        // indicator so they stay aligned.
        val marginDp = when (viewLayout) {
            DynamicBannerComponent.ViewLayout.SINGLE,
            DynamicBannerComponent.ViewLayout.SNACK_VIEW ->
                LARGE_MARGIN_END

            else -> SMALL_MARGIN_END
        }

        binding.dynamicBannerTitle.margin(end = marginDp)
        binding.dynamicBannerSubtitle.margin(end = marginDp)
        binding.dynamicBannerInfo.margin(end = marginDp)
        binding.dynamicBannerActionableIndicator.margin(end = marginDp)
    }

    private fun setupActionableIndicator(info: MarkdownNode?, actionable: Boolean) {
        // The indicator is shown only when info has non-blank text and the banner is actionable.
        // For example, an actionable model with a null info hides it.
        binding.dynamicBannerActionableIndicator.setVisibility(
            if (info?.value.isNullOrBlank() || actionable.not()) View.GONE else View.VISIBLE
        )
    }

    private fun setupAsset(
        asset: DomainAsset?,
        viewLayout: DynamicBannerComponent.ViewLayout,
    ) {
        // SNACK_VIEW resizes the asset to its dedicated dimension resources, converted to pixels
        // with getDimensionPixelSize.
        if (viewLayout == DynamicBannerComponent.ViewLayout.SNACK_VIEW) {
            binding.dynamicBannerAsset.apply {
                // If layoutParams is still null, the size is not applied. Other layouts restore
                // the inflated size.
                layoutParams?.apply {
                    height = resources.getDimensionPixelSize(
                        ClickDeliveryDimens.dynamic_banner_snack_view_asset_height
                    )
                    width = resources.getDimensionPixelSize(
                        ClickDeliveryDimens.dynamic_banner_snack_view_asset_width
                    )
                }
            }
        } else {
            // The size captured at construction is written back into the existing params. A
            // dimension whose default was null keeps whatever value it last had.
            binding.dynamicBannerAsset.layoutParams?.apply {
                defaultAssetHeight?.let { height = it }
                defaultAssetWidth?.let { width = it }
            }
        }

        binding.dynamicBannerAsset.apply {
            // The asset view is filled and shown only for a non-null asset. A null asset only
            // hides it, leaving the previous content set on the view.
            if (asset != null) {
                setupView(asset.toAssetView())
                setVisibility(View.VISIBLE)
            } else {
                setVisibility(View.GONE)
            }
        }
    }

    private fun setupBackground(
        asset: DomainAsset?,
        viewLayout: DynamicBannerComponent.ViewLayout
    ) {
        if (viewLayout == DynamicBannerComponent.ViewLayout.SNACK_VIEW) {
            // A new drawable is loaded from resources on each SNACK_VIEW call. Other layouts
            // reassign the one drawable instance captured at construction.
            binding.dynamicBannerBackgroundAsset.background = ContextCompat.getDrawable(
                context,
                DrawableResources.background_color_main_radius_top_8dp
            )
        } else {
            binding.dynamicBannerBackgroundAsset.background = defaultBackground
        }

        binding.dynamicBannerBackgroundAsset.apply {
            // The background asset follows the same rule as the foreground asset: shown with
            // content when non-null, otherwise GONE.
            if (asset != null) {
                setupView(asset.toAssetView())
                setVisibility(View.VISIBLE)
            } else {
                setVisibility(View.GONE)
            }
        }
    }

    private fun setupClickListener(
        actionable: Boolean,
        uuid: String,
        callbacks: ComponentCallbacks?
    ) {
        // Non-actionable banners are left without a listener. A click forwards the uuid, and
        // with null callbacks it does nothing.
        binding.root.setOnClickListener(null)
        // Both resets run before the early return. A view that earlier showed an actionable model
        // therefore stops reacting when given a non-actionable one.
        binding.root.isClickable = false
        if (actionable.not()) return
        binding.root.singleClick {
            callbacks?.onClick(uuid)
        }
    }

    private fun setupDynamicBannerInfoViewsConstraints(actionable: Boolean) {
        // The current constraints of the root are cloned, so only the info view's end anchor
        // changes when the set is applied back.
        val set = ConstraintSet()
        set.clone(binding.root)
        if (actionable) {
            // When actionable, info ends at the indicator's start so its text stops before the
            // indicator. Otherwise it ends at the asset's start.
            set.connect(
                binding.dynamicBannerInfo.id,
                ConstraintSet.END,
                binding.dynamicBannerActionableIndicator.id,
                ConstraintSet.START
            )
        } else {
            set.connect(
                binding.dynamicBannerInfo.id,
                ConstraintSet.END,
                binding.dynamicBannerAsset.id,
                ConstraintSet.START
            )
        }
        // applyTo writes the whole cloned set back onto the root's children, not only the changed
        // connection.
        set.applyTo(binding.root)
    }

    private fun setupInfoText(dataModel: DataModel) {
        binding.dynamicBannerInfo.apply {
            // The style is applied before the markdown is set. A blank or null info only hides the
            // view.
            if (dataModel.info?.value.isNullOrBlank().not()) {
                setTextStyleRes(getInfoStyle(dataModel))
                setMarkdown(dataModel.info)
                setVisibility(View.VISIBLE)
            } else {
                setVisibility(View.GONE)
            }
        }
    }

    private fun setupSubtitleText(dataModel: DataModel) {
        binding.dynamicBannerSubtitle.apply {
            // Same pattern as the info text, with the subtitle style chosen by layout.
            if (dataModel.subtitle?.value.isNullOrBlank().not()) {
                setTextStyleRes(getSubTitleStyle(dataModel))
                setMarkdown(dataModel.subtitle)
                setVisibility(View.VISIBLE)
            } else {
                setVisibility(View.GONE)
            }
        }
    }

    private fun setupTextViewsMaxLines(
        title: MarkdownNode?,
        subtitle: MarkdownNode?,
        info: MarkdownNode?,
        viewLayout: DynamicBannerComponent.ViewLayout
    ) {
        // SNACK_VIEW limits each text to one line, whatever is present.
        if (viewLayout == DynamicBannerComponent.ViewLayout.SNACK_VIEW) {
            binding.dynamicBannerTitle.setMaxLines(1)
            binding.dynamicBannerSubtitle.setMaxLines(1)
            binding.dynamicBannerInfo.setMaxLines(1)
            return
        }

        val hasTitle = !title?.value.isNullOrBlank()
        val hasSubtitle = !subtitle?.value.isNullOrBlank()
        val hasInfo = !info?.value.isNullOrBlank()

        // Outside SNACK_VIEW, the visible texts share a budget of three lines. Three texts get 1
        // each, two texts get 2 and 1 with the first in order getting 2, and a single text gets 3.
        // For example, title plus info gives title 2 and info 1. Views whose text is blank are not
        // touched; they are GONE anyway.
        if (hasTitle && hasSubtitle && hasInfo) {
            binding.dynamicBannerTitle.setMaxLines(1)
            binding.dynamicBannerSubtitle.setMaxLines(1)
            binding.dynamicBannerInfo.setMaxLines(1)
        } else if (hasTitle && hasSubtitle) {
            binding.dynamicBannerTitle.setMaxLines(2)
            binding.dynamicBannerSubtitle.setMaxLines(1)
        } else if (hasSubtitle && hasInfo) {
            binding.dynamicBannerSubtitle.setMaxLines(2)
            binding.dynamicBannerInfo.setMaxLines(1)
        } else if (hasTitle && hasInfo) {
            binding.dynamicBannerTitle.setMaxLines(2)
            binding.dynamicBannerInfo.setMaxLines(1)
        } else if (hasTitle) {
            binding.dynamicBannerTitle.setMaxLines(3)
        } else if (hasSubtitle) {
            binding.dynamicBannerSubtitle.setMaxLines(3)
        } else if (hasInfo) {
            binding.dynamicBannerInfo.setMaxLines(3)
        }
    }

    private fun setupTitleText(dataModel: DataModel) {
        binding.dynamicBannerTitle.apply {
            // Title style is chosen with the whole model, since in SNACK_VIEW it depends on
            // whether subtitle and info are blank.
            if (dataModel.title?.value.isNullOrBlank().not()) {
                setTextStyleRes(getTitleStyle(dataModel))
                setMarkdown(dataModel.title)
                setVisibility(View.VISIBLE)
            } else {
                setVisibility(View.GONE)
            }
        }
    }

    private fun setupViewLayout(viewLayout: DynamicBannerComponent.ViewLayout) {
        // SNACK_VIEW sets a fixed root height from a dimension resource, clears the root margins
        // and adds bottom padding only.
        if (viewLayout == DynamicBannerComponent.ViewLayout.SNACK_VIEW) {
            binding.root.apply {
                layoutParams?.apply {
                    height = resources.getDimensionPixelSize(
                        ClickDeliveryDimens.dynamic_banner_snack_view_height
                    )
                }
                setMargins(0, 0, 0, 0)
            }

            binding.root.apply {
                // Only the bottom edge gets generic_small_spacing. Left, top and right padding
                // stay 0.
                setPadding(
                    0,
                    0,
                    0,
                    resources.getDimensionPixelSize(
                        ClickDeliveryDimens.generic_small_spacing
                    )
                )
            }
        } else {
            // Other layouts restore the inflated height and the layout's zero padding.
            binding.root.layoutParams?.apply { defaultHeight?.let { height = it } }
            binding.root.setPadding(0, 0, 0, 0)
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    companion object {
        ////////////////////////////////////////////////////////////////////////////////////////////

        private const val LARGE_MARGIN_END = 8f
        /**
         * LARGE_MARGIN_END and this value are the only end margins used. setTextMarginsDynamically
         * passes them to the margin extension as floats.
         */
        private const val SMALL_MARGIN_END = 4f

        ////////////////////////////////////////////////////////////////////////////////////////////
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
}
