/*
 * Wraps the ProductDetailsDescriptionView found in the item view and binds description data and a
 * tap listener to it.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class ProductDetailsDescriptionHolder(itemView: View) : ComponentViewHolder(itemView) {

  /**
   * The View for the Product Details description component
   */
  private val productDetailsDescriptionView: ProductDetailsDescriptionView? =
      itemView.findViewById(ViewIds.product_details_description_view)

  /**
   * The generic bind from the base holder is left empty, so description data reaches the view only
   * through the typed overload below.
   */
  override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {

  }

  /**
   * isDeliveryOption defaults to false and is passed to the view unchanged.
   */
  fun bind(dataModel: ProductDetailsDescriptionView.DescriptionDataModel, callbacks: ProductDetailsDescriptionView.DescriptionTapListener, isDeliveryOption:Boolean =false) {
    productDetailsDescriptionView?.setDataModel(dataModel, callbacks,isDeliveryOption)
  }
}
