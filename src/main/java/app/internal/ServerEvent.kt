package app.internal

import com.braze.support.BrazeLogger.brazelog
import org.json.JSONException
import org.json.JSONObject

/**
 * An event built from a JSON object according to its "type" field.
 */
interface ServerEvent {
    val type: ServerEventType

    /**
     * The wire name is the value of the JSON "type" field for this event type.
     */
    enum class ServerEventType(private val wireName: String) {
        UNKNOWN(""),
        CONTENT_CARD_REFRESH("ccr");

        fun getWireName(): String = wireName
    }

    companion object ServerEventParser {
        @Throws(JSONException::class)
        fun parse(json: JSONObject): ServerEvent {
            // Throws JSONException when "type" is missing.
            val serverEventType = json.getString("type")
            return when (serverEventType) {
                // Every type other than "ccr", including an empty one, logs and yields
                // UnknownServerEvent instead of throwing.
                ServerEventType.CONTENT_CARD_REFRESH.getWireName() -> ContentCardRefreshEvent()
                else -> {
                    brazelog { "Failed to parse json. Returning unknown.\n$json" }
                    UnknownServerEvent()
                }
            }
        }
    }
}
