/*
 * Binds a notification list item by resetting its view's vertical padding, handing it the data
 * model together with an adapter that forwards clicks to the component callbacks, and then
 * updating the padding once the data is set.
 */
package gr.bribenor.com.clickdelivery.presentation.views.v3.notification

import android.view.View
import notification.DismissReason
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder

class NotificationViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    private val notificationView: NotificationView? =
            itemView.findViewById(ViewIds.view_notification)

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        // Resetting to the default first keeps a recycled holder from carrying over padding from
        // an earlier bind; a model that is not a ViewNotification keeps this default.
        notificationView?.setDefaultVerticalPadding()
        super.bind(dataModel, callbacks)
        this.dataModel = dataModel
        this.callbacks = callbacks

        if (dataModel is NotificationView.ViewNotification) {
            notificationView?.setDataModel(
                    dataModel,
                    NotificationClickAdapter(callbacks)
            )

            notificationView?.updateVerticalPadding()
        }
    }

    /**
     * Bridges NotificationView's click interface to ComponentCallbacks, passing the notification
     * id through as the click argument.
     */
    private class NotificationClickAdapter(
            private val callbacks: ComponentCallbacks?
    ) : NotificationView.Callbacks {

        override fun onClick(notificationId: String) {
            notificationId?.let {
                callbacks?.onClick(it)
            }
        }

        override fun onDismiss(notificationId: String, dismissType: DismissReason) {
            // dismissals are ignored
        }
    }
}
