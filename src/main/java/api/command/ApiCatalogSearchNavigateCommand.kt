/*
 * Maps an API catalog search command to the catalog search destination, ignoring its type field.
 */
package api.command

import app.navigation.Command
import app.navigation.Destination

data class ApiCatalogSearchNavigateCommand(
    private val type: String?
) : ApiCommand() {

    override fun toDomainCommand(): Command {
        return Destination.CatalogSearch
    }
}
