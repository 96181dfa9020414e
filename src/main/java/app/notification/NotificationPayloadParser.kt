/*
 * Turns a push message's string map into a PushPayload. parse picks one of two paths from the
 * "native" flag: native messages become a NotificationPayload built from flat keys, and all others
 * are read as rider chat messages from a JSON "extra" field. Private helpers turn the string
 * values for channel, visibility and priority into enum or integer constants, with defaults when a
 * value is missing. Any missing required field, malformed JSON or other case that does not qualify
 * yields NoPayload rather than an exception.
 */
package app.notification

import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.google.gson.Gson
import com.google.gson.JsonObject

import app.notifications.NotificationChannelSpec

import notification2.NoPayload
import notification2.NotificationPayload
import notification2.PushPayload
import notification2.RiderChatPayload

object NotificationPayloadParser {

    fun parse(payload: Map<String, String>): PushPayload {
        // toBoolean accepts only "true" in any letter case, so a missing, empty or other value
        // sends the message down the rider chat path.
        return when(payload["native"]?.toBoolean() == true) {
            true -> parseNativePayload(payload)
            false -> parseRiderChatPayload(payload)
        }
    }

    private fun parseNativePayload(payload: Map<String, String>): PushPayload {
        return payload.run {
            val native = get("native")?.toBoolean() == true

            // Blank or whitespace-only strings count as absent, so a title of "  " ends in
            // NoPayload.
            val title = get("title").takeIf { it.isNullOrBlank().not() }
            val body = get("body").takeIf { it.isNullOrBlank().not() }
            // The string id is hashed to an Int, so the same server id always yields the same
            // notification id.
            val notificationId = get("id")?.hashCode()

            when {
                // All four are required; one missing or blank field drops the whole message to
                // NoPayload.
                native && title != null && body != null && notificationId != null -> {
                    // Optional flags default to false unless the value is "true", and a
                    // non-numeric expires_at becomes null instead of failing.
                    NotificationPayload(
                        title = title,
                        body = body,
                        id = notificationId,
                        channel = parseChannel(get("channel")),
                        clickAction = get("click_action"),
                        image = get("image"),
                        updateCurrent = get("update_current")?.toBoolean() ?: false,
                        visibility = parseVisibility(get("visibility")),
                        priority = parsePriority(get("priority")),
                        expiresAt = get("expires_at")?.let { it.toLongOrNull() },
                        shouldIgnoreIfIdDismissed = get("ignore_if_dismissed")?.toBoolean() ?: false
                    )
                }
                else -> {
                    NoPayload()
                }
            }
        }
    }

    private fun parseRiderChatPayload(payload: Map<String, String>): PushPayload {
        // Rider chat data lives only in the "extra" JSON string; without it there is nothing to
        // parse.
        val extra = payload["extra"] ?: return NoPayload()

        return try {
            // Malformed JSON, or a body or field of the wrong JSON type, throws here or below and
            // is turned into NoPayload by the catch.
            val jsonObject = Gson().fromJson(extra, JsonObject::class.java)
            val body = jsonObject.getAsJsonObject("body") ?: return NoPayload()

            // Missing fields become empty strings, so the check below can treat absent and empty
            // alike.
            val channelType = body.get("channel_type")?.asString.orEmpty()
            val chatId = body.get("chat_id")?.asString.orEmpty()
            val orderId = body.get("order_id")?.asString.orEmpty()

            when {
                // Only customer_rider chats that have both a chat id and an order id are accepted,
                // and the channel match is case-sensitive.
                channelType != "customer_rider" || chatId.isEmpty() || orderId.isEmpty() -> {
                    NoPayload()
                }
                else -> {
                    // The id comes from the chat id hash, so all messages of one chat share a
                    // notification id.
                    RiderChatPayload(
                        channelType = channelType,
                        id = chatId.hashCode(),
                        chatType = body.get("chat_type")?.asString.orEmpty(),
                        message = body.get("message")?.asString.orEmpty(),
                        orderId = orderId,
                        title = body.get("title")?.asString.orEmpty()
                    )
                }
            }
        } catch (e: Exception) {
            NoPayload()
        }
    }

    /**
     * Uses the NotificationManager importance scale, so "high" gives IMPORTANCE_HIGH; matching is
     * case-sensitive, so "HIGH" falls back to the default.
     */
    private fun parsePriority(priority: String?): Int {
        return parsePriorityAfterAndroidN(priority)
    }

    /**
     * Maps the same strings onto the NotificationCompat priority scale, case-sensitively, with
     * PRIORITY_DEFAULT for anything else.
     */
    private fun parsePriorityBeforeAndroidN(priority: String?): Int {
        return when {
            priority == "high" -> {
                NotificationCompat.PRIORITY_HIGH
            }
            priority == "max" -> {
                NotificationCompat.PRIORITY_MAX
            }
            else -> {
                NotificationCompat.PRIORITY_DEFAULT
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun parsePriorityAfterAndroidN(priority: String?): Int {
        return when {
            priority == "high" -> {
                NotificationManager.IMPORTANCE_HIGH
            }
            priority == "max" -> {
                NotificationManager.IMPORTANCE_MAX
            }
            else -> {
                NotificationManager.IMPORTANCE_DEFAULT
            }
        }
    }

    /**
     * Null or unknown values, including "Private" in another letter case, give VISIBILITY_PUBLIC.
     */
    private fun parseVisibility(visibility: String?): Int {
        return when {
            visibility == "private" -> {
                NotificationCompat.VISIBILITY_PRIVATE
            }
            visibility == "secret" -> {
                NotificationCompat.VISIBILITY_SECRET
            }
            else -> {
                NotificationCompat.VISIBILITY_PUBLIC
            }
        }
    }

    /**
     * Matches enum names ignoring case, so "regular" finds REGULAR; a null or unknown name falls
     * back to REGULAR.
     */
    private fun parseChannel(channel: String?): NotificationChannelSpec.ChannelId {
        return NotificationChannelSpec.ChannelId.entries.firstOrNull { channelId ->
            channelId.name.equals(channel, true)
        } ?: NotificationChannelSpec.ChannelId.REGULAR
    }
}
