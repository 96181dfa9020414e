/*
 * Holds one push notification item with optional type, token, service and language strings.
 */
package api.request

data class ApiPushNotificationItem(
    val type: String? = null,
    val token: String? = null,
    val service: String? = null,
    val language:String? = null
) {

    enum class PushNotificationItemType(val value: String) {
        PUSH_NOTIFICATION("push_notification"),
        LANGUAGE("preferred_language")
    }
}
