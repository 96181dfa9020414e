/*
 * Converts an API show-offers command into an offers visibility command that unhides offers and
 * carries the converted success and failure commands.
 */
package api.command

import app.navigation.Command
import app.navigation.UpdateOffersVisibilityCommand
import org.json.JSONException

data class ApiCatalogShowOffersCommand(
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {

    @Throws(JSONException::class)
    override fun toDomainCommand(): Command {
        // Null child lists stay null, and children whose conversion returns null are dropped by
        // mapNotNull.
        return UpdateOffersVisibilityCommand(
            shouldHide = false,
            success = success?.mapNotNull { it.toDomainCommand() },
            failure = failure?.mapNotNull { it.toDomainCommand() }
        )
    }
}
