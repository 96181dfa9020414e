/*
 * Binds a list row that wraps an OrderView. Clicks on the row are forwarded to the base holder's
 * onClick, and bind passes an OrderView.DataModel together with the callbacks to the child view.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.order

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.utils.extensions.singleClick

class OrderViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val orderView: OrderView? = itemView.findViewById(ViewIds.view_order)

    init {
        itemView.singleClick {
            onClick(itemView)
        }
    }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks
        // A model of any other type is still stored on the holder but leaves the OrderView
        // unchanged. A missing view id makes orderView null, which skips the update too.
        if (dataModel is OrderView.DataModel) {
            orderView?.setDataModel(dataModel, callbacks)
        }
    }
}
