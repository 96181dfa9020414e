package notification2

/**
 * What NotificationPayloadParser makes of a push message's data: a native notification
 * (NotificationPayload), a rider chat message (RiderChatPayload) or nothing to show (NoPayload).
 * Written from its callers.
 */
sealed class PushPayload

/**
 * A push message that carries nothing to show.
 */
class NoPayload : PushPayload()
