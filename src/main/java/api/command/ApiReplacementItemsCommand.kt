/*
 * Turns a deserialized replacement-items command into an ItemReplacement destination, passing
 * along the order_id read from its params block.
 */
package api.command

import com.google.gson.annotations.SerializedName
import app.navigation.Destination
import com.bribenor.domain.model.component.command.ItemReplacementParameters

data class ApiReplacementItemsCommand(
    private val type: String?,
    @SerializedName("params")
    private val parameters: Parameters? = null,
) : ApiCommand() {

    /*******************************************************/
    /**                   Command to Domain               **/
    /*******************************************************/

    override fun toDomainCommand() =
        Destination.ItemReplacement(ItemReplacementParameters(parameters?.orderId))

    /**
     * Unlike order tracking, a missing params block or order_id still yields a destination, with a
     * null order id.
     */
    data class Parameters(
        @SerializedName("order_id")
        val orderId: Long? = null,
    )
}
