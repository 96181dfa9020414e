/*
 * Converts an API timer command into a domain timer command that waits a number of seconds and
 * carries the converted success and failure commands.
 */
package api.command

import app.navigation.Command
import app.navigation.TimerCommand
import org.json.JSONException

data class ApiTimerCommand(
    private val seconds: Int?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {
    @Throws(JSONException::class)
    override fun toDomainCommand(): Command? {
        // Unlike the trigger commands, null child lists are passed through as null rather than
        // rejecting the whole command.
        return TimerCommand(
            // Falls back to 60 seconds when no timeout is given
            seconds = seconds ?: 60,
            success = success?.mapNotNull { it.toDomainCommand() },
            failure = failure?.mapNotNull { it.toDomainCommand() }
        )
    }
}
