/*
 * Binds a menu item row by handing the model, all three callback sets, a position getter and the
 * update payloads to the MenuItemView inside it. The holder keeps no state of its own.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddViewCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter

class MenuItemViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Public, so code outside this holder can reach the view directly.
     */
    val menuItem = itemView.findViewById<MenuItemView?>(ViewIds.menu_item)

    fun bind(
        dataModel: ComponentDataModel,
        callbacks: ComponentCallbacks?,
        restaurantCallbacks: RestaurantAdapter.RestaurantCallbacks?,
        quickAddCallbacks: QuickAddViewCallbacks,
        payloads: List<Any>
    ) {
        // The expected model type is the view's own DataModel; any other model skips the bind.
        val model = dataModel as? MenuItemView.DataModel ?: return
        // The position is passed as a lambda, so the view reads bindingAdapterPosition when it
        // needs it. A value read here could be stale after items shift. The payloads go through
        // unchanged.
        menuItem?.setDataModel(
            model,
            callbacks,
            restaurantCallbacks,
            quickAddCallbacks, { bindingAdapterPosition }, payloads
        )
    }
}
