package api.command

import com.google.gson.annotations.SerializedName
import app.navigation.Command
import app.navigation.Action2 as TriggerAction
import app.navigation.TriggerCommand

data class ApiJalnetecOffersListTriggerCommand(
    private val data: Data?,

    private val success: List<ApiCommand>?,

    private val failure: List<ApiCommand>?,

) : ApiCommand() {
    override fun toDomainCommand(): Command? {
        // A missing data block or a missing trigger_once flag both count as false.
        val trigger = TriggerAction.ShowJalnetecShopList(data?.showOnce ?: false)
        // Child commands that map to null are dropped, and a missing list falls back to emptyList()
        // instead of staying null.
        val successAction = success?.mapNotNull { it.toDomainCommand() }
            ?: emptyList()

        val failureAction = failure?.mapNotNull { it.toDomainCommand() }
            ?: emptyList()

        return TriggerCommand(
            success = successAction,
            failure = failureAction,
            action = trigger,
        )
    }

    data class Data(
        @SerializedName("trigger_once")
        val showOnce: Boolean? = null,
    )
}
