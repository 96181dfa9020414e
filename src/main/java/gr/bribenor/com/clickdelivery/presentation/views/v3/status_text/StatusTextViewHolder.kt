/*
 * Binds StatusTextSubscriptionView.DataModel items into the subscription view inside a recycled
 * item view. Unlike the pill holder, it registers no click handler.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.status_text

import android.view.View
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class StatusTextViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * Looked up once per holder. It is null when the item layout lacks this id, and then bind only
     * stores the model and callbacks.
     */
    private val statusTextSubscriptionView: StatusTextSubscriptionView? = itemView.findViewById(ViewIds.statusTextSubscription)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        this.dataModel = dataModel
        this.callbacks = callbacks

        if (dataModel is StatusTextSubscriptionView.DataModel) {
            statusTextSubscriptionView?.setDataModel(dataModel)
        }
    }

}
