/*
 * Forwards cart item data to the CartItemsView found by id in the item view; both bind overloads
 * do nothing when that view is absent.
 */
package gr.bribenor.com.clickdelivery.presentation.views.productDetails

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class CartItemsHolder(itemView: View) : ComponentViewHolder(itemView) {

  private val cartItemsView: CartItemsView? = itemView.findViewById(ViewIds.cartItemsView)

  /**
   * The generic bind passes null for the listener, so clicks are only wired when the typed
   * overload below is used.
   */
  override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
    cartItemsView?.setDataModel(dataModel, null)
  }

  fun bind(dataModel: CartItemsView.CartItemModel, callbacks: CartItemsView.OnItemClickListener) {
    cartItemsView?.setDataModel(dataModel, callbacks)
  }
}
