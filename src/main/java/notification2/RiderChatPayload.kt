/*
 * Holds one rider chat push message as a PushPayload data class with value equality.
 */
package notification2

data class RiderChatPayload(
    val channelType: String,
    val id         : Int,
    val chatType   : String,
    val message    : String,
    val orderId    : String,
    val title      : String
) : PushPayload()
