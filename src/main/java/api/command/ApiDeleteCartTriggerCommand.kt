/*
 * Converts a delete-cart trigger payload into a TriggerCommand carrying TriggerAction.DeleteCart,
 * recursively converting the nested success and failure commands.
 */
package api.command

import com.google.gson.annotations.SerializedName
import app.navigation.Command
import app.navigation.Action2 as TriggerAction
import app.navigation.TriggerCommand
import org.json.JSONException

data class ApiDeleteCartTriggerCommand(
    private val data: Data?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?,
) : ApiCommand() {

    data class Data(
        @SerializedName("shop_id") val shopId: Long?,
    )

    @Throws(JSONException::class)
    override fun toDomainCommand(): Command? {
        /**
         * Without a shop id the whole command, callbacks included, is dropped as null.
         */
        val shopId = data?.shopId ?: return null
        return TriggerCommand(
            success = success?.mapNotNull { it.toDomainCommand() },
            failure = failure?.mapNotNull { it.toDomainCommand() },
            action = TriggerAction.DeleteCart(shopId)
        )
    }
}
