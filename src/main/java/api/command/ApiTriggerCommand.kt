/*
 * Converts an API trigger command into a domain trigger command whose action is chosen from a
 * fixed set of action strings, followed by the converted success or failure commands. Missing
 * fields give null, and unrecognized action strings give a no-op rather than failing.
 */
package api.command

import app.navigation.Action2
import app.navigation.ActionType
import app.navigation.Command
import app.navigation.NoOpCommand
import app.navigation.TriggerCommand
import org.json.JSONException

data class ApiTriggerCommand(
    private val action: String?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {

    @Throws(JSONException::class)
    override fun toDomainCommand(): Command? {
        // A null action, success or failure list rejects the whole command by returning null.
        if (action == null || success == null || failure == null)
            return null

        // This local val shadows the action property; each known string builds a fresh Action2
        // instance, for example the show-delivery-cost-tiers value yields GetDeliveryCostTiers.
        val action = when(action) {
            ActionType.REFRESH.value -> Action2.Refresh()
            ActionType.AUTHENTICATION.value -> Action2.Authentication()
            ActionType.USER_ADDRESSES.value -> Action2.UserAddresses()
            ActionType.RESET_ADDRESS.value -> Action2.ResetAddress()
            ActionType.ADD_CREDIT_CARD.value -> Action2.AddCreditCard()
            ActionType.SHOW_DELIVERY_COST_TIERS.value -> Action2.GetDeliveryCostTiers()
            ActionType.SELECT_PAYMENT_METHOD.value -> Action2.SelectPaymentMethod()
            else -> {
                // Unknown actions are ignored
                return NoOpCommand()
            }
        }

        // Children that convert to null are skipped, so the list is empty when none of them
        // convert.
        return TriggerCommand(
            success = success.mapNotNull { it.toDomainCommand() },
            failure = failure.mapNotNull { it.toDomainCommand() },
            action = action
        )
    }
}
