/*
 * Carries one push notification's fields as read-only properties of a PushPayload subtype.
 */
package notification2

import app.notifications.NotificationChannelSpec

/**
 * Not a data class, so equals comes from PushPayload or Any; image, clickAction and expiresAt may
 * be null.
 */
class NotificationPayload(
    val title                        : String,
    val body                         : String,
    val id                           : Int,
    val image                        : String?,
    val updateCurrent                : Boolean,
    val channel                      : NotificationChannelSpec.ChannelId,
    val clickAction                  : String?,
    val visibility                   : Int,
    val priority                     : Int,
    val expiresAt                    : Long?,
    val shouldIgnoreIfIdDismissed    : Boolean
) : PushPayload()
