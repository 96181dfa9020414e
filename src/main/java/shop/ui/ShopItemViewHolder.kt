/*
 * Binds a shop item view to a list row and reports clicks on the shop to the listener, together
 * with the row's adapter position.
 */
package shop.ui

import app.binding.ShopLegacyItemBinding
import gr.bribenor.com.clickdelivery.presentation.ui.base.adapternew.BaseAdapter2
import gr.bribenor.com.clickdelivery.presentation.views.ShopItemView
import java.lang.ref.WeakReference

class ShopItemViewHolder constructor(
    private val itemViewBinding: ShopLegacyItemBinding,
    private val listener: (ShopItemView.DataModel, Int) -> Unit
) : BaseAdapter2.BaseViewHolder<Any>(itemViewBinding), ShopItemView.ShopItemListener {

    override fun onBindData(itemData: Any?) {
        // Items that are not a DataModel reach the view as null, and this holder is handed over
        // through a weak reference as its click listener.
        itemViewBinding.shopItemView.setView(itemData as? ShopItemView.DataModel, WeakReference(this), true)
    }

    override fun onShopClicked(restaurantDataModel: ShopItemView.DataModel) {
        // The position is read when the click happens, so it reflects where the row is at that
        // moment.
        listener.invoke(restaurantDataModel, bindingAdapterPosition)
    }

    override fun onShopLongClicked(restaurantDataModel: ShopItemView.DataModel) {
    }
}
