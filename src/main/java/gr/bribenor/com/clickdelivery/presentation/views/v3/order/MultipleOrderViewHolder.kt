/*
 * Binds a list row that wraps a MultipleOrderView. Clicks on the row go to the base holder's
 * onClick, and bind hands only a MultipleOrderView.DataModel to the child view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class MultipleOrderViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * This is null when the row has no child with this id; bind then stores the model but draws
     * nothing.
     */
    private val multipleOrderView: MultipleOrderView? = itemView.findViewById(ViewIds.view_multiple_order)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks
        if (dataModel is MultipleOrderView.DataModel) {
            // Callbacks are not passed on here, unlike in OrderViewHolder.
            multipleOrderView?.setDataModel(dataModel)
        }
    }
}
