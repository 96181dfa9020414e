/*
 * Maps an API clear-offers command to the domain command, converting its success and failure
 * follow-ups.
 */
package api.command

import app.navigation.CartClearOffersCommand
import app.navigation.Command
import org.json.JSONException

internal data class ApiCartClearOffersCommand(
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {
    @Throws(JSONException::class)
    override fun toDomainCommand(): Command? {
        // Null lists stay null, and nested commands that convert to null are dropped.
        return CartClearOffersCommand(
            success = success?.mapNotNullTo(ArrayList()) { it.toDomainCommand() },
            failure = failure?.mapNotNullTo(ArrayList()) { it.toDomainCommand() }
        )
    }
}
