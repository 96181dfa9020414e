/*
 * Binds a button that lets the user start a new choice. A tap first hides the quick-add views,
 * then reports onCartItemSelected with null. The DataModel carries only the base fields, and bind
 * ignores the model.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.QuickAddViewCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.RestaurantAdapter
import gr.bribenor.com.clickdelivery.presentation.views.MainButtonView
import java.util.UUID

class NewChoiceViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * The nullable lookup means a layout without this id leaves the button unbound.
     */
    private val newChoiceButton = itemView.findViewById<MainButtonView?>(ViewIds.new_choice_button)

    /**
     * This model has no fields beyond uuid, parent and tooltip. Its random default uuid makes
     * instances built without one unequal.
     */
    data class DataModel(override val uuid: String = UUID.randomUUID().toString(),
                              override var parent: String? = null,
                              override val tooltip: ViewTooltip? = null)
                                                            : ComponentDataModel(uuid, parent, tooltip)

    /**
     * The listener is replaced on each bind. Both callback objects are nullable, and a missing one
     * skips only its own step in the click handler.
     */
    fun bind(callbacks: RestaurantAdapter.RestaurantCallbacks?,
             quickAddCallbacks: QuickAddViewCallbacks?) {
        newChoiceButton?.setOnClickListener {
            // The quick-add views are hidden before the cart callback runs.
            quickAddCallbacks?.hideQuickAddViews()
            callbacks?.onCartItemSelected(null)
        }
    }

}
