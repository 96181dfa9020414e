/*
 * Binds a grocery product row inside the restaurant list and reports the row's position for
 * tracking. Positions are counted among grocery data models only, and the adapter position is used
 * when the model is not found in the list. A product counts for tracking only when it carries a
 * non-blank nmrAdId.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import app.shop.ShopItem

class GroceriesItemViewHolder(itemView: View): ComponentViewHolder(itemView), RestaurantAdapter.TrackingHolder {

    private val groceriesItemView: GroceriesItemView? = itemView.findViewById(ViewIds.groceries_menu_item)

    private val groceriesDataModel
        get() = ((dataModel as? GroceriesItemView.DataModel))

    fun bind(dataModel: ComponentDataModel, callbacks: RestaurantAdapter.RestaurantCallbacks?) {
        if (dataModel is GroceriesItemView.DataModel) {
            this.dataModel = dataModel

            // With models [header, grocery A, banner, grocery B], B gets 1 here rather than its
            // adapter position 3. indexOf gives -1 when the model is absent from the list.
            val groceriesPosition = (bindingAdapter as ComponentsAdapter)
                    .dataModelList
                    .filterIsInstance<GroceriesItemView.DataModel>()
                    .indexOf(dataModel)

            // The lambda returns the index worked out at this bind call and uses the adapter
            // position only when that index is -1.
            groceriesItemView?.setDataModel(dataModel, callbacks) {
                if (groceriesPosition >= 0) groceriesPosition else bindingAdapterPosition
            }

            if (dataModel.isLastItem) {
                groceriesItemView?.setupLastItemBackground()
            }
        }
    }

    /**
     * This is recomputed on every read from the current list, unlike the value captured in bind.
     */
    override val itemPosition: Int
        get() = ((bindingAdapter as ComponentsAdapter)
                .dataModelList
                .filterIsInstance<GroceriesItemView.DataModel>()
                .indexOf(dataModel)
                .takeIf { it >= 0 }
                ?: bindingAdapterPosition)

    override fun getItemView(): View = itemView

    override val productItem: ShopItem.ProductItem?
        get() = groceriesDataModel?.item as? ShopItem.ProductItem

    override val isNotEligibleForTracking: Boolean
        get() = productItem?.product?.tracking?.nmrAdId.isNullOrBlank()
}
