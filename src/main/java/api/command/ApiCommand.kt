package api.command

import app.navigation.Command
import org.json.JSONException

/**
 * A command as the server sends it (see CommandDeserializer); toDomainCommand gives the app's
 * Command, or null when the payload lacks what the command needs.
 */
abstract class ApiCommand {

    @Throws(JSONException::class)
    abstract fun toDomainCommand(): Command?
}
