/*
 * Fills a component row's LinearLayout with one NotificationView per notification in its
 * DataModel. bind rebuilds the container from scratch on every call and hides it when the list is
 * empty. DataModel supplies default insets, an empty style and no rank, and passes null for its
 * parent's second and third arguments.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification

import android.view.View
import android.widget.LinearLayout
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentCallbacks
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView

class NotificationViewHolder(itemView: View) : ComponentViewHolder(itemView) {

    /**
     * May be null if the layout lacks this id; bind then does nothing beyond super.bind.
     */
    private val container = itemView.findViewById<LinearLayout>(ViewIds.notifications_container)

    /**
     * Each view takes the container's full width and only the height its content needs.
     */
    private fun createNonDismissibleNotification(layout: LinearLayout, viewNotification: NotificationView.ViewNotification): NotificationView =
        NotificationView(layout.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            setDataModel(viewNotification)
        }

    override fun bind(dataModel: ComponentDataModel, callbacks: ComponentCallbacks?) {
        super.bind(dataModel, callbacks)

        // Other model types are skipped, so only the base binding applies to them.
        if (dataModel is DataModel) {
            val notificationContainer = container ?: return

            // Clearing first keeps views from a previous bind from piling up when the holder is
            // reused, e.g. binding three notifications then two leaves two, not five.
            notificationContainer.removeAllViews()

            if (dataModel.viewNotifications.isEmpty()) {
                notificationContainer.visibility = View.GONE
                return
            }

            notificationContainer.visibility = View.VISIBLE

            dataModel.viewNotifications.forEach {
                val notification = createNonDismissibleNotification(notificationContainer, it)
                notificationContainer.addView(notification)
            }
        }
    }

    /**
     * By default the first two insets are spacing_8 and the last two are null.
     */
    data class DataModel(
        override val uuid: String,
        val viewNotifications: List<NotificationView.ViewNotification>,
        override var insets: ViewInsets? = ViewInsets(
            ClickDeliveryDimens.spacing_8,
            ClickDeliveryDimens.spacing_8,
            null,
            null
        ),
        override var style: ViewStyle? = ViewStyle(
        ),
        override var rank: Int? = null
    ) : ComponentDataModel(uuid, null, null, style, insets, rank)
}
