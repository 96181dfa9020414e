/*
 * Maps a view notification back into the API response shape, keeping its id and dismissible flag.
 */
package app.mapping.notification

import gr.bribenor.com.clickdelivery.data.model.response.notification.NotificationApiMeta
import gr.bribenor.com.clickdelivery.data.model.response.notification.NotificationApiResponse
import gr.bribenor.com.clickdelivery.presentation.views.v3.notification.NotificationView

fun NotificationView.ViewNotification.toFirebaseNotification() = NotificationApiResponse(
    id = uuid,
    isDismissible = isDismissible,
    meta = NotificationApiMeta(dismissibleTimeout.toInt())
)
