/*
 * Binds a list row that wraps a PillsRowView. Clicks on the row go to the base holder's onClick,
 * and bind forwards a PillsRowView.DataModel plus the callbacks, which the row then hands to each
 * pill.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class PillsRowViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * This is null if the row lacks this id, so bind stores the model without drawing any pills.
     */
    private val pillsRowView: PillsRowView? = itemView.findViewById(ViewIds.view_pills_row)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks
        if (dataModel is PillsRowView.DataModel) {
            pillsRowView?.setDataModel(dataModel, callbacks)
        }
    }
}
