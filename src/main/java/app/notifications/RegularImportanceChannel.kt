/*
 * Describes the regular-importance notification channel: its id, string resources for name and
 * description, and the shared vibration pattern; registration keeps its lights off.
 */
package app.notifications

import gr.bribenor.com.clickdelivery.StringResourceIds

class RegularImportanceChannel(
    override val id: String = NotificationChannelSpec.ChannelId.REGULAR.value,
    override val name: Int = StringResourceIds.notification_channel_regular_name,
    override val description: Int = StringResourceIds.notification_channel_regular_description,
    val vibrationPattern: LongArray = NotificationChannelSpec.vibrationPattern()
) : NotificationChannelSpec()
