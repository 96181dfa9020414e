/*
 * Binds a row that carries no content of its own: a tap on it only asks RestaurantCallbacks to
 * show the categories.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick
import java.util.UUID

class ShowCategoriesViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    /**
     * Nothing is read from a data model here, and with null callbacks the tap does nothing.
     */
    fun bind(adapter: RestaurantAdapter.RestaurantCallbacks?) {
        itemView.singleClick {
            adapter?.showCategories()
        }

    }

    /**
     * Holds only the component uuid, parent and tooltip.
     */
    data class ShowCategoriesDataModel(
        override val uuid: String = UUID.randomUUID().toString(),
        override var parent: String? = null,
        override val tooltip: ViewTooltip? = null
    ) : ComponentDataModel(uuid, parent, tooltip)
}
