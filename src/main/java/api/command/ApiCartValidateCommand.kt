/*
 * Converts an API cart-validate command into a CartValidateCommand, turning each nested success
 * and failure command into its domain form.
 */
package api.command

import app.navigation.Command
import app.navigation.CartValidateCommand

data class ApiCartValidateCommand(
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {
    override fun toDomainCommand(): Command {
        // A null list stays null rather than empty, and nested commands that convert to null are
        // dropped.
        val successDomainCommands = success?.mapNotNull { it.toDomainCommand() }
        val failureDomainCommands = failure?.mapNotNull { it.toDomainCommand() }

        return CartValidateCommand(
            success = successDomainCommands,
            failure = failureDomainCommands
        )
    }
}
