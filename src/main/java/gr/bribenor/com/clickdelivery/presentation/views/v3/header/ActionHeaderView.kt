/*
 * Renders a header row with a title, an optional left asset, an optional title image and an
 * optional trailing action, which is either an image or a text label, each shown with an arrow.
 * setDataModel is the one public entry point. It pushes the DataModel fields into the inflated
 * binding's views, sets absent optional values to GONE, and then attaches a click handler that
 * reports the model's uuid through ClickCallbacks. Every optional view gets its visibility set in
 * every branch, so calling setDataModel again with another model replaces the earlier state
 * instead of leaving old views visible.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bribenor.domain.model.asset.DomainAsset
import app.binding.HeaderActionBinding
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.views.asset.toAssetView
import gr.bribenor.com.clickdelivery.presentation.views.setTranslatableText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.utils.media.loadRectImage
import gr.bribenor.com.clickdelivery.utils.media.setTintColor
import java.util.UUID

class ActionHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the layout with this ConstraintLayout as the parent and attaches it, so the
     * binding's views become children of this view.
     */
    private val binding = HeaderActionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Arrow tint used when the action is a text label.
     */
    private val arrowLightColorRes: Int = AttrIds.colorIconSecondary

    /**
     * Arrow tint used when the action is an image.
     */
    private val arrowDarkColorRes: Int = AttrIds.colorMainBackgroundReversed

    fun setDataModel(dataModel: DataModel, callbacks: ClickCallbacks) {
        setupTitle(dataModel.title)
        setupTitleLeftAsset(dataModel.leftAsset)
        setupTitleImage(dataModel.iconUrl)
        setupAction(dataModel)
        setupClickListener(dataModel.uuid, callbacks)
    }

    private fun setupAction(dataModel: DataModel) {
        // The branch order sets priority: an image URL wins over a title. A model with actionTitle
        // "See all" and a non-empty actionImageUrl shows only the image and the dark-tinted arrow,
        // and the text label stays hidden.
        when {
            !dataModel.actionImageUrl.isNullOrEmpty() -> {
                binding.apply {
                    headerTextViewAction.visibility = View.GONE
                    headerImageViewArrow.apply {
                        visibility = View.VISIBLE
                        setTintColor(arrowDarkColorRes)
                    }
                    headerImageViewAction.apply {
                        visibility = View.VISIBLE
                        loadRectImage(dataModel.actionImageUrl)
                    }
                }
            }

            // Reached only when there is no usable image URL, so the image view is hidden and the
            // arrow takes the light tint.
            !dataModel.actionTitle.isNullOrEmpty() -> {
                binding.apply {
                    headerImageViewAction.visibility = View.GONE
                    headerImageViewArrow.apply {
                        visibility = View.VISIBLE
                        setTintColor(arrowLightColorRes)
                    }
                    headerTextViewAction.apply {
                        visibility = View.VISIBLE
                        setTranslatableText(dataModel.actionTitle)
                    }
                }
            }

            else -> {
                // With neither an image nor a title, the whole action group is collapsed,
                // including the arrow.
                binding.apply {
                    headerImageViewArrow.visibility = View.GONE
                    headerTextViewAction.visibility = View.GONE
                    headerImageViewAction.visibility = View.GONE
                }
            }
        }
    }

    private fun setupClickListener(uuid: String, callbacks: ClickCallbacks) {
        // The uuid is captured when the model is bound, so the callback can tell which header
        // model was tapped.
        binding.headerClickableArea.singleClick { callbacks.onClick(uuid) }
    }

    private fun setupTitle(title: String) {
        binding.headerTextViewTitle.setTranslatableText(title)
    }

    private fun setupTitleImage(imageUrl: String?) {
        binding.headerTitleImageView.apply {
            when {
                // Both null and the empty string hide the image and skip loading it.
                imageUrl.isNullOrEmpty() -> visibility = View.GONE
                else -> {
                    visibility = View.VISIBLE
                    loadRectImage(imageUrl)
                }
            }
        }
    }

    private fun setupTitleLeftAsset(asset: DomainAsset?) {
        binding.leftAssetView.apply {
            if (asset != null) {
                // The domain asset is converted to its view form before the view is made visible.
                setupView(asset.toAssetView())
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    interface ClickCallbacks {
        fun onClick(uuid: String)
    }

    /**
     * When no uuid is given, each instance gets a fresh random one, so two models built from the
     * same fields are unequal. copy keeps the existing uuid. Only uuid, parent and tooltip are
     * passed to ComponentDataModel; style and insets are carried here as overrides.
     */
    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null,
        override var style: ViewStyle? = null,
        override var insets: ViewInsets? = null,
        val title: String,
        val leftAsset: DomainAsset? = null,
        val iconUrl: String? = null,
        val actionTitle: String? = null,
        val actionImageUrl: String? = null
    ) : ComponentDataModel(uuid, parent, tooltip) {
        /**
         * Keeps the top, left and right values and sets the second ViewInsets value to inset_none.
         * Missing insets fall back to inset_medium, so with insets null the result is
         * ViewInsets(inset_medium, inset_none, inset_medium, inset_medium). The copy keeps the
         * same uuid.
         */
        fun copyWithoutBottomPadding() = this.copy(
            insets = ViewInsets(
                insets?.topRes ?: ClickDeliveryDimens.inset_medium,
                ClickDeliveryDimens.inset_none,
                insets?.leftRes ?: ClickDeliveryDimens.inset_medium,
                insets?.rightRes ?: ClickDeliveryDimens.inset_medium
            )
        )
    }
}
