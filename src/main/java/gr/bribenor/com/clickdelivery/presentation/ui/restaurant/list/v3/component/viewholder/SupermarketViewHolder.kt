/*
 * Binds a ShopViewDataModel into a SupermarketView card. The base bind runs, and the model and
 * callbacks are stored, for every model type, but only shop models reach the card. Row clicks go
 * to the inherited onClick, registered once in init.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.ShopViewDataModel
import gr.bribenor.com.clickdelivery.presentation.views.v3.shop.SupermarketView
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class SupermarketViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val supermarketCardView: SupermarketView? = itemView.findViewById(ViewIds.view_supermarket_card)

    init {
        itemView.singleClick {
            itemView.let(::onClick)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.callbacks = callbacks
        this.dataModel = dataModel
        when(val model = dataModel){
            is ShopViewDataModel -> {
                // Unlike the shop card holder, this call passes no callbacks, so the card gets
                // only the model.
                supermarketCardView?.setDataModel(model)
            }
        }
    }
}
