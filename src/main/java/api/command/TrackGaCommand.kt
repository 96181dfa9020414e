package api.command

import app.navigation.Command
import app.navigation.TrackCommand
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.json.JSONObject

/**
 * A "$track_ga" command: an analytics event to send, mapped to the app's TrackCommand. Written
 * from its callers (CommandDeserializer); the payload keys follow TrackCommand's fields and the
 * sibling commands' "params" and are not confirmed by a payload in the tree. Without an event name
 * there is no command.
 */
data class TrackGaCommand(
    @SerializedName("event_name") private val eventName: String? = null,
    @SerializedName("params") private val parameters: JsonObject? = null,
) : ApiCommand() {

    @Throws(JSONException::class)
    override fun toDomainCommand(): Command? =
        eventName?.let { TrackCommand(it, parameters?.let { params -> JSONObject(params.toString()) }) }
}
