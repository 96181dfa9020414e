/*
 * Response whose data object carries the notifications JSON array as apiNotifications, with both
 * levels nullable.
 */
package app.api.model2

import app.api.ApiResponse
import app.notification2.ApiNotification
import com.google.gson.annotations.SerializedName

class NotificationResponse(val data: NotificationData? = null) : ApiResponse() {

    class NotificationData(
        @SerializedName("notifications")
        val apiNotifications: List<ApiNotification>? = null
    )

}
