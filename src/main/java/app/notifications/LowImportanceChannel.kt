/*
 * Describes the low-importance notification channel by id and string resources for name and
 * description, with no vibration or light settings.
 */
package app.notifications

import gr.bribenor.com.clickdelivery.StringResourceIds

class LowImportanceChannel(
    override val id: String = NotificationChannelSpec.ChannelId.LOW.value,
    override val name: Int = StringResourceIds.notification_channel_low_name,
    override val description: Int = StringResourceIds.notification_channel_low_description
) : NotificationChannelSpec()
