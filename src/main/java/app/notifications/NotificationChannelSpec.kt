/*
 * Defines what every notification channel description exposes: an id and string resource ids for
 * its name and description. It also holds the known channel ids and the shared vibration and light
 * defaults.
 */
package app.notifications

import gr.bribenor.com.clickdelivery.AttrIds

abstract class NotificationChannelSpec {
    abstract val id: String
    abstract val name: Int
    abstract val description: Int

    enum class ChannelId(val value: String) {
        HIGH("high_importance_notification_channel"),
        REGULAR("regular_notification_channel"),
        LOW("low_importance_notification_channel"),
        /**
         * DEPRECATED names a channel that registration deletes rather than creates.
         */
        DEPRECATED("notification_channel_id")
    }

    companion object {
        const val LIGHT_DURATION = 1000

        // Theme attribute, resolved to a color when the channel is registered.
        fun lightColor() = AttrIds.logoColor
        /**
         * No delay before the vibration starts, then 100 ms of vibration.
         */
        fun vibrationPattern() = longArrayOf(0L, 100L)
    }
}
