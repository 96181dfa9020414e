/*
 * An abstract ConstraintLayout header that shows a title, a subtitle with an optional icon and tap
 * action, and a cover asset, all taken from a DataModel. Each subclass supplies the concrete views
 * through the abstract getters. setDataModel first stores the callbacks, then binds the title, the
 * subtitle and the cover asset in that order. The subtitle click lambda reads the stored callbacks
 * field when it fires, not when it is set. A model of any other type binds nothing, but it still
 * replaces the stored callbacks.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle as Style
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip as Tooltip
import android.widget.ImageView
import android.widget.TextView
import com.bribenor.domain.model.asset.DomainAsset
import gr.bribenor.com.clickdelivery.DrawableResources as Drawables
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.video.VideoCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel as ComponentModel
import gr.bribenor.com.clickdelivery.utils.extensions.getStringText
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipProvider
import gr.bribenor.com.clickdelivery.data.model.common.ViewText

abstract class DynamicHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), TooltipProvider {

    /**
     * Each variant inflates its own layout (DynamicHeaderExpandedView, DynamicHeaderAssetView) and
     * hands its views over here; a variant without a title view returns null.
     */
    abstract fun getTitleTextView(): TextView?

    abstract fun getSubtitleTextView(): TextView

    abstract fun getSubtitleImageView(): ImageView

    abstract fun getSubtitleClickableAreaView(): View

    /**
     * Only the asset variant shows a cover; the others ignore it.
     */
    open fun setupCoverAsset(asset: DomainAsset?, callbacks: ComponentCallbacks?) = Unit

    /**
     * Overwritten on every setDataModel call, even with null, so a later null makes an earlier
     * subtitle click do nothing.
     */
    private var callbacks: ComponentCallbacks? = null

    /**
     * uuid defaults to the companion UUID, so headers share one id unless a caller supplies one.
     * subtitleIconRes has no default, so every caller must pass it, and null hides the icon.
     */
    data class DataModel(

        override val uuid: String = UUID,

        override val tooltip: Tooltip? = null,

        override var insets: ViewInsets? = null,

        override var style: Style? = null,

        val title: ViewText? = null,

        val subtitle: String = "",

        @DrawableRes

        val subtitleIconRes: Int?,

        val subtitleIsActionable: Boolean = false,

        val coverAsset: DomainAsset? = null

    ) : ComponentModel(uuid, null, tooltip)

    private fun setupTitle(title: ViewText?) {
        /**
         * The safe call skips the title entirely for a variant whose getTitleTextView returns
         * null.
         */
        getTitleTextView()?.text = title.getStringText(context)
    }

    private fun setupSubtitle(subtitle: String, @DrawableRes iconRes: Int?, isActionable: Boolean) {
        // Only an empty string hides the views, so a subtitle of blanks is still shown.
        if (subtitle.isEmpty()) {
            getSubtitleTextView().visibility = View.GONE
            getSubtitleImageView().visibility = View.GONE
            return
        }

        getSubtitleTextView().text = subtitle
        getSubtitleTextView().visibility = View.VISIBLE
        // Announces the subtitle text on the tappable area, which is the view that takes the
        // click.
        getSubtitleClickableAreaView().contentDescription = getSubtitleTextView().text

        if (iconRes != null) {
            getSubtitleImageView().visibility = View.VISIBLE
            getSubtitleImageView().setImageResource(iconRes)
        } else {
            getSubtitleImageView().visibility = View.GONE
        }

        if (isActionable) {
            // The arguments are start, top, end, bottom, so the arrow sits after the text as the
            // actionable cue.
            getSubtitleTextView().setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                Drawables.ic_arrow_down_dark_12dp,
                0
            )
            getSubtitleClickableAreaView().singleClick { callbacks?.onAddressClicked() }
        } else {
            // Rebinding can reuse a view that was actionable before, so its arrow is cleared
            // explicitly.
            getSubtitleTextView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            getSubtitleClickableAreaView().setOnClickListener(null)
            // setOnClickListener marks a view clickable even when passed null, so clickability has
            // to be turned off after that call.
            getSubtitleClickableAreaView().isClickable = false
        }
    }

    /**
     * The explicit super<TooltipProvider> selects the interface's default body.
     */
    override fun getTooltipInfo(): TooltipInfo? = super<TooltipProvider>.getTooltipInfo()

    fun setDataModel(dataModel: ComponentModel, callbacks: ComponentCallbacks?) {
        this.callbacks = callbacks
        if (dataModel is DataModel) {
            setupTitle(dataModel.title)
            setupSubtitle(dataModel.subtitle, dataModel.subtitleIconRes, dataModel.subtitleIsActionable)
            // The base implementation is a no-op, so only a variant that overrides setupCoverAsset
            // uses coverAsset.
            setupCoverAsset(dataModel.coverAsset, callbacks)
        }
    }

    /**
     * Missing from the tree; written from DynamicHeaderCallbacks: what a header with a cover asset
     * reports, component events plus the cover video's player requests.
     */
    interface DynamicHeaderListener : ComponentCallbacks, VideoCallbacks

    companion object {
        const val UUID = "dynamic_header_identifier"
    }
}
