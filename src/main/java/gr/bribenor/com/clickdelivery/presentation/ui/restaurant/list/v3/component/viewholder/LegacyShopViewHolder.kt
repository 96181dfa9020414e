/*
 * Binds a ShopViewDataModel into a legacy shop view row and sizes the row to either the parent's
 * width or a fixed width from a dimension resource. A click listener is registered once, at
 * construction, and forwards the row view to the inherited onClick. Models of any other type are
 * ignored completely, so the row keeps its earlier layout and content.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.view.View
import android.view.ViewGroup
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopLegacyView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class LegacyShopViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Nullable because findViewById returns null when the inflated layout lacks this id; every use
     * goes through ?. so such a layout still binds without crashing.
     */
    private val legacyShopView: ShopLegacyView? = itemView.findViewById(ViewIds.view_shop_legacy)

    init {
        itemView.singleClick {
            itemView.let(::onClick)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        when(dataModel){
            is ShopViewDataModel -> {
                // Layout params are replaced on every bind because holders are recycled between
                // full-width and fixed-width items; otherwise a narrow row reused for a full-width
                // item would stay narrow. The new MarginLayoutParams start with zero margins, so
                // any margins set earlier on the row are reset.
                itemView.layoutParams = if (dataModel.isFullWidth) {
                    ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    ViewGroup.MarginLayoutParams(
                        itemView.resources.getDimensionPixelSize(ClickDeliveryDimens.swimlane_offer_layout_width),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                // Here the base bind and the stored model and callbacks are updated only for shop
                // models, unlike the sibling holders, which store them for any type.
                super.bind(dataModel, callbacks)
                this.callbacks = callbacks
                this.dataModel = dataModel
                legacyShopView?.setDataModel(dataModel, callbacks)
            }
        }
    }
}
