package api.command

import com.google.gson.annotations.SerializedName as c_2
import app.navigation.Command
import app.navigation.TriggerAction
import app.navigation.TriggerCommand
import zz.x_2

data class ApiJalnetecOffersListTriggerCommand(
    private val data: Data?,

    private val success: List<ApiCommand>?,

    private val failure: List<ApiCommand>?,

) : ApiCommand() {
    override fun toDomainCommand(): Command? {
        // A missing data block or a missing trigger_once flag both count as false.
        val trigger = TriggerAction.ShowJalnetecShopList(data?.showOnce ?: false)
        // Child commands that map to null are dropped, and a missing list falls back to x_2.l()
        // instead of staying null.
        val successAction = success?.mapNotNull { it.toDomainCommand() }
            ?: x_2.l()

        val failureAction = failure?.mapNotNull { it.toDomainCommand() }
            ?: x_2.l()

        return TriggerCommand(
            success = successAction,
            failure = failureAction,
            trigger = trigger,
        )
    }

    data class Data(
        @c_2("trigger_once")
        val showOnce: Boolean? = null,
    )
}
