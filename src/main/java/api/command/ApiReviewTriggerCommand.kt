package api.command

import com.google.gson.annotations.SerializedName
import app.navigation.Command
import app.navigation.Action2 as TriggerAction
import app.navigation.TriggerCommand

data class ApiReviewTriggerCommand(
    private val data: Data?,

    private val success: List<ApiCommand>?,

    private val failure: List<ApiCommand>?,

    ) : ApiCommand() {
    override fun toDomainCommand(): Command? {
        // Without an order_id the whole command maps to null, and the child lists are never
        // converted.
        val trigger = data?.orderId?.let { TriggerAction.Review(it) } ?: return null
        // A missing list stays null rather than becoming empty, and child commands that map to
        // null are dropped.
        val successAction = success?.mapNotNull { it.toDomainCommand() }
        val failureAction = failure?.mapNotNull { it.toDomainCommand() }

        return TriggerCommand(
            success = successAction,
            failure = failureAction,
            action = trigger,
        )
    }

    data class Data(
        @SerializedName("order_id")
        val orderId: Long?,
    )
}
