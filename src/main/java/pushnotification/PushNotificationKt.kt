/*
 * Builds request item lists for the push-notification API: either a language-only list, or a
 * registration list that pairs the token and service with the language.
 */
package pushnotification

import api.request.ApiPushNotificationItem as PushNotificationItem
import api.request.ApiPushNotificationItem.PushNotificationItemType
import notification.PushNotification

private fun getLanguageItem(lang: String): PushNotificationItem {
    return PushNotificationItem(
        type = PushNotificationItemType.LANGUAGE.value,
        language = lang
    )
}

fun pushNotificationLanguageRequest(language: String): List<PushNotificationItem> {
    return listOf(getLanguageItem(language))
}

fun PushNotification.toApiRequest(): List<PushNotificationItem> {
    // Always two entries: the token item first, then the language item built by the same helper.
    return listOf(
        PushNotificationItem(
            type = PushNotificationItemType.PUSH_NOTIFICATION.value,
            token = this.token,
            service = this.serviceType
        ),
        getLanguageItem(this.language)
    )
}
