/*
 * Converts a URL fetch payload into UrlFetchCommand, recursively mapping its success and failure
 * callbacks.
 */
package api.command

import app.navigation.Command
import app.navigation.UrlFetchCommand
import org.json.JSONException

data class ApiUrlFetchCommand(
    private val url: String?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?,
) : ApiCommand() {

    @Throws(JSONException::class)
    override fun toDomainCommand(): Command? {
        // Nothing is converted unless url and both callback lists are present
        if (url == null || success == null || failure == null) return null
        // Children that convert to null are dropped, so a list can end up empty even when the
        // payload had entries.
        return UrlFetchCommand(
            url = url,
            success = success.mapNotNull { it.toDomainCommand() },
            failure = failure.mapNotNull { it.toDomainCommand() },
        )
    }
}
