/*
 * Wraps an API set-filter command in a trigger command whose action sets a filter key to a value,
 * with converted success and failure follow-ups.
 */
package api.command

import app.navigation.Action2
import app.navigation.Command
import app.navigation.TriggerCommand
import org.json.JSONException

internal data class ApiSetFilterCommand(
    private val name: String?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?,
    private val value: String? = null
) : ApiCommand() {
    @Throws(JSONException::class)
    override fun toDomainCommand(): Command? {
        // A missing name or value becomes an empty string, so the action is always created.
        val setFilterCommand = Action2.SetFilter(
            key = name ?: "",
            value = value ?: ""
        )
        return TriggerCommand(
            success = success?.mapNotNullTo(ArrayList()) { it.toDomainCommand() },
            failure = failure?.mapNotNullTo(ArrayList()) { it.toDomainCommand() },
            action = setFilterCommand
        )
    }
}
