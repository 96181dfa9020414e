/*
 * Binds a ShopViewDataModel into a ShopCardView row and lets callers clear that card's carousel.
 * The base bind runs, and the model and callbacks are stored, for every model type; only shop
 * models are forwarded to the card view.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopCardView
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class ShopCardViewHolder2(itemView: View) : ComponentViewHolder(itemView) {

    private val shopCardView: ShopCardView? = itemView.findViewById(ViewIds.view_shop_card)

    init {
        itemView.singleClick {
            itemView.let(::onClick)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        // Any other model type leaves the card showing what it last displayed.
        when(val model = dataModel){
            is ShopViewDataModel -> {
                shopCardView?.setDataModel(model, callbacks)
            }
        }
    }

    /**
     * Yields null when the layout has no card view; otherwise it returns the result of the card's
     * own clearCarousel.
     */
    fun clearCarousel() = shopCardView?.clearCarousel()
}
