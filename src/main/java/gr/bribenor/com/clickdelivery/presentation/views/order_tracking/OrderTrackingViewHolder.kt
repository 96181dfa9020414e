/*
 * Connects a list item to its order tracking progress view: bind records the model and callbacks,
 * then hands the model to the progress view, and cleanupResources lets the owner release that
 * view's resources.
 */
package gr.bribenor.com.clickdelivery.presentation.views.order_tracking

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class OrderTrackingViewHolder(itemView: View) : ComponentViewHolder(itemView) {
    private val orderTrackingProgressView: OrderTrackingProgressView? =
        itemView.findViewById(ViewIds.view_order_tracking_progress)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks

        (dataModel as? OrderTrackingProgressView.ViewOrderTracking)?.let {
            orderTrackingProgressView?.setViewModel(it)
        }
    }

    fun cleanupResources() = orderTrackingProgressView?.cleanupResources()
}
