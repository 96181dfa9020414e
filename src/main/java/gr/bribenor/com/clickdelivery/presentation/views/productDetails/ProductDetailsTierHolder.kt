/*
 * Binds tier data to a ProductDetailsTierView found by id, either through a typed bind with a
 * click listener or through the generic base bind.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class ProductDetailsTierHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * The View for the Product Details Tier component
     */
    private val productDetailsTierView: ProductDetailsTierView? =
            itemView.findViewById(ViewIds.productDetailsTierView)

    fun bind(dataModel: ProductDetailsTierView.TierDataModel, callbacks: ProductDetailsTierView.TierClickListener, isDeliveryOption:Boolean =false) {
        productDetailsTierView?.setDataModel(dataModel, callbacks,isDeliveryOption)
    }

    /**
     * The generic path passes a null listener and false for the delivery option, the same value
     * the typed overload uses by default.
     */
    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        productDetailsTierView?.setDataModel(dataModel, null, false)
    }
}
