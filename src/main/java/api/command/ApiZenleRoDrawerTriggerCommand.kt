/*
 * Converts a parsed drawer trigger into a trigger command that opens the ZenleRo bottom sheet,
 * converting nested success and failure commands recursively.
 */
package api.command

import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.TriggerCommand
import app.zenlero.ApiZenleRoDrawerData
import org.json.JSONException

data class ApiZenleRoDrawerTriggerCommand(
    private val data: ApiZenleRoDrawerData?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
): ApiCommand() {

    @Throws(JSONException::class)
    override fun toDomainCommand(): Command? {
        return TriggerCommand(
            action = Action.ZenleRoBottomSheet(data?.toDomainModel() ?: return null),
            success = ::success.get()?.mapNotNull { command -> command.toDomainCommand() },
            failure = ::failure.get()?.mapNotNull { command -> command.toDomainCommand() }
        )
    }
}
