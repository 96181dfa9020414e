/*
 * Turns a dismiss payload into a DismissCommand by converting its nested callback lists.
 */
package api.command

import app.navigation.Command
import app.navigation.DismissCommand
import org.json.JSONException

data class ApiDismissCommand(
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?,
) : ApiCommand() {

    @Throws(JSONException::class)
    override fun toDomainCommand(): Command? {
        // A command is always returned: null lists stay null, and children that convert to null
        // are dropped.
        return DismissCommand(
            success = success?.mapNotNull { it.toDomainCommand() },
            failure = failure?.mapNotNull { it.toDomainCommand() }
        )
    }
}
