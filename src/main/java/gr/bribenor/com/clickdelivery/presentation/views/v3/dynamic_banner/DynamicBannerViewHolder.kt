/*
 * Binds a banner component into a list item. Only a DynamicBannerView.DataModel is handled: it
 * sizes the item from the model's view layout, sets the item's side margins, then passes the model
 * and callbacks to the inner banner view. A SINGLE layout fills the parent width and gets medium
 * horizontal spacing on both sides. Any other layout gets a fixed minimum-width dimension and the
 * zero dimension as side margins. Other model types go through the base bind and are stored, but
 * nothing is laid out.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.dynamic_banner

import android.view.View
import android.view.ViewGroup
import app.component.DynamicBannerComponent
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins

class DynamicBannerViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    /**
     * Nullable because findViewById returns null when the inflated layout has no view with this
     * id; binding then skips the inner view.
     */
    private val dynamicBannerView: DynamicBannerView? = itemView.findViewById(ViewIds.view_dynamic_banner)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks
        if (dataModel is DynamicBannerView.DataModel) {
            // Width is set before margins, and both steps change the same itemView layout params.
            setupLayoutWidth(dataModel.viewLayout)
            setupRootMargins(dataModel.viewLayout)
            dynamicBannerView?.setDataModel(dataModel, callbacks)
        }
    }

    private fun setupLayoutWidth(viewLayout: DynamicBannerComponent.ViewLayout) {
        // Nothing is resized when itemView has no layout params.
        itemView.layoutParams?.also { layoutParams ->

            if (viewLayout == DynamicBannerComponent.ViewLayout.SINGLE) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                // Any non-SINGLE layout gets a fixed pixel width from resources instead of
                // matching the parent.
                layoutParams.width = itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.dynamic_banner_min_width)
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun setupRootMargins(viewLayout: DynamicBannerComponent.ViewLayout) {
        val marginSide =
            if (viewLayout == DynamicBannerComponent.ViewLayout.SINGLE) itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_medium_horizontal_spacing)
            else itemView.context.resources.getDimensionPixelSize(ClickDeliveryDimens.zero_dimen)
        // The cast yields null when the params are absent or carry no margins, so the bottom
        // margin then falls back to 0.
        val marginParams = itemView.layoutParams as? ViewGroup.MarginLayoutParams
        // The top margin is always reset to 0, while the existing bottom margin is kept.
        itemView.setMargins(marginSide, 0, marginSide, marginParams?.bottomMargin ?: 0)
    }
}
