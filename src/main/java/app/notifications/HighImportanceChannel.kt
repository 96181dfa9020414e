/*
 * Describes the high-importance notification channel: its id, string resources for name and
 * description, the shared vibration pattern, and a theme attribute used as the light color.
 */
package app.notifications

import gr.bribenor.com.clickdelivery.StringResourceIds

class HighImportanceChannel(
    override val id: String = NotificationChannelSpec.ChannelId.HIGH.value,
    override val name: Int = StringResourceIds.notification_channel_high_name,
    override val description: Int = StringResourceIds.notification_channel_high_description,
    val vibrationPattern: LongArray = NotificationChannelSpec.vibrationPattern(),
    val lightColor: Int = NotificationChannelSpec.lightColor()
) : NotificationChannelSpec()
