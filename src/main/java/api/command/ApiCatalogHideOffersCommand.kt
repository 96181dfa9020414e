/*
 * Converts an API hide-offers command into an UpdateOffersVisibilityCommand with hiding always on,
 * converting nested success and failure commands.
 */
package api.command

import app.navigation.Command
import app.navigation.UpdateOffersVisibilityCommand

data class ApiCatalogHideOffersCommand(
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {
    override fun toDomainCommand(): Command {
        // Null lists pass through as null, and nested commands that convert to null are dropped.
        return UpdateOffersVisibilityCommand(
            shouldHide = true,
            success = success?.mapNotNull { it.toDomainCommand() },
            failure = failure?.mapNotNull { it.toDomainCommand() }
        )
    }
}
