/*
 * Binds generic component data models to an EmptyStateView found inside a list item, and forwards
 * item clicks to the base holder's onClick.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.empty_state

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class EmptyStateViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Nullable because the lookup can fail; in that case bind stores the model but nothing is
     * drawn.
     */
    private val emptyStateView: EmptyStateView? = itemView.findViewById(ViewIds.empty_state)

    init {
        // Registered once, when the holder is created, not on each bind.
        itemView.singleClick { onClick(itemView) }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        // The model and callbacks are stored before the type check, so even a model of another
        // type replaces the previous one.
        this.dataModel = dataModel
        this.callbacks = callbacks
        if (dataModel is EmptyStateView.DataModel) {
            emptyStateView?.setDataModel(dataModel)
        }
    }
}
