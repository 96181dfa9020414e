/*
 * Converts an API subscription trigger into a domain trigger command that runs a subscription
 * action in a chosen mode, followed by the converted success or failure commands. The action
 * string picks the subscription mode, and the data object supplies an optional event origin.
 * Missing required fields yield null, and unknown actions yield a no-op.
 */
package api.command

import app.navigation.Action2
import app.navigation.ActionType
import app.navigation.Command
import app.navigation.NoOpCommand
import app.navigation.TriggerCommand
import org.json.JSONException
import subscription.SubscriptionType

data class ApiSubscriptionTriggerCommand(
    private val action: String?,
    private val data: Data?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
) : ApiCommand() {

    data class Data(
        val eventOrigin: String?
    )

    @Throws(JSONException::class)
    override fun toDomainCommand(): Command? {
        /**
         * Action, success and failure are all required: a null in any of them returns null, while
         * an empty list still passes.
         */
        if (action == null || success == null || failure == null)
            return null

        /**
         * Each recognized action string maps to the SubscriptionType of the same name, and
         * eventOrigin stays null when data is absent.
         */
        val subscription = when(action) {
            ActionType.SUBSCRIPTION.value -> Action2.Subscription(
                mode = SubscriptionType.SUBSCRIPTION,
                eventOrigin = data?.eventOrigin
            )
            ActionType.QUICK_SUBSCRIPTION.value -> Action2.Subscription(
                mode = SubscriptionType.QUICK_SUBSCRIPTION,
                eventOrigin = data?.eventOrigin
            )
            ActionType.SUBSCRIPTION_RE_ENROLMENT.value -> Action2.Subscription(
                mode = SubscriptionType.SUBSCRIPTION_RE_ENROLMENT,
                eventOrigin = data?.eventOrigin
            )
            ActionType.SUBSCRIPTION_PLAN_MANAGEMENT.value -> Action2.Subscription(
                mode = SubscriptionType.SUBSCRIPTION_PLAN_MANAGEMENT,
                eventOrigin = data?.eventOrigin
            )
            else -> {
                // Unknown actions are ignored
                return NoOpCommand()
            }
        }

        /**
         * After the null check above, success and failure are smart-cast to non-null, and children
         * whose conversion returns null are dropped.
         */
        return TriggerCommand(
            success = success.mapNotNull { it.toDomainCommand() },
            failure = failure.mapNotNull { it.toDomainCommand() },
            action = subscription
        )
    }
}
