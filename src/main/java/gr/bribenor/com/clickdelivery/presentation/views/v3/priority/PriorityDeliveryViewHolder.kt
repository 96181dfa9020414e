/*
 * A view holder that binds a PriorityDeliveryGroupView from its item layout to data and callbacks.
 * It also passes save and restore requests to that view, so the adapter can keep its state across
 * rebinds.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.priority

import android.os.Parcelable
import android.view.View
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class PriorityDeliveryViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * The lookup is nullable. If the layout has no view with this id, binding, saving and
     * restoring do nothing.
     */
    private val priorityDeliveryView = itemView.findViewById<PriorityDeliveryGroupView>(R.id.priorityDelivery)

    fun bind(
        dataModel: PriorityDeliveryGroupView.DataModel,
        callbacks: PriorityDeliveryGroupView.Listener
    ) {
        super.bind(dataModel, null)
        priorityDeliveryView?.setDataModel(dataModel, callbacks)
    }

    fun onRestoreInstanceState(parcelable: Parcelable?) {
        // Null state is skipped, so restoreState only ever receives a non-null value.
        if (parcelable != null) {
            priorityDeliveryView?.restoreState(parcelable)
        }
    }

    fun onSaveInstanceState(): Parcelable? = priorityDeliveryView?.exportState()
}
