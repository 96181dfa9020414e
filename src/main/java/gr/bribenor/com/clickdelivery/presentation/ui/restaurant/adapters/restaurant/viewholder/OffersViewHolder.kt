/*
 * Binds a three-shortcut navigation row: offers, order again and categories. Each tap first
 * reports an analytics label through postCategoriesNavigationClickedEvent and then acts. The
 * offers and order-again shortcuts select a synthetic category whose name and code are the same
 * constant. The categories shortcut opens the category list instead. The data model carries only
 * the shared component fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import app.domain.catalog.CategoryModel
import categories.CategoryConstants
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter.RestaurantCallbacks
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

class OffersViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    /**
     * Any of the three views may be missing from the layout; that shortcut is then left without a
     * click handler.
     */
    private val offersView: View? = itemView.findViewById(ViewIds.offers)
    private val reorderView: View? = itemView.findViewById(ViewIds.reorder)
    private val categoriesView: View? = itemView.findViewById(ViewIds.categories)

    /**
     * Every call to the callbacks is null-safe, so binding with null callbacks leaves taps inert.
     */
    fun bind(callbacks: RestaurantCallbacks?) {
        offersView?.singleClick {
            callbacks?.postCategoriesNavigationClickedEvent("offers")
            // bindingAdapterPosition is read when the tap happens, not when the row is bound, so
            // it reflects the row's current place.
            callbacks?.onCategorySelected(CategoryModel(name = CategoryConstants.OFFERS, code = CategoryConstants.OFFERS), bindingAdapterPosition)
        }

        reorderView?.singleClick {
            callbacks?.postCategoriesNavigationClickedEvent("order_again")
            callbacks?.onCategorySelected(CategoryModel(name = CategoryConstants.REORDER, code = CategoryConstants.REORDER), bindingAdapterPosition)
        }

        // Unlike the other two shortcuts, this one selects no category and only calls
        // showCategories.
        categoriesView?.singleClick {
            callbacks?.postCategoriesNavigationClickedEvent("categories")
            callbacks?.showCategories()
        }
    }

    data class DataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null
    ) : ComponentDataModel(uuid, parent, tooltip)

}
