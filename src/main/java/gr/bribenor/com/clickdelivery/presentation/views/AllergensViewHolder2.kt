/*
 * Shows the allergens view inside a component row and routes its clicks to the restaurant
 * callbacks. The paired data model carries only an identifier.
 */
package gr.bribenor.com.clickdelivery.presentation.views

import android.view.View

import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

import java.util.UUID

class AllergensViewHolder2(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * This is null when the inflated layout has no view with this id, and then bind does nothing.
     */
    private val allergensView: View? = itemView.findViewById(ViewIds.allergens)

    fun bind(callbacks: RestaurantAdapter.RestaurantCallbacks?) {
        allergensView?.apply {
            visibility = View.VISIBLE
            singleClick { callbacks?.showAllergens() }
        }
    }

    /**
     * Each default instance gets a new random uuid, so two default models are never equal.
     */
    data class DataModel(override val uuid: String = UUID.randomUUID().toString()) :
        ComponentDataModel(uuid, null, null)
}
