package api.command

import com.google.gson.annotations.SerializedName
import app.navigation.Command
import app.navigation.Destination
import app.navigation.OrderTrackingParameters

data class ApiOrderTrackingCommand(
    private val type: String?,
    @SerializedName("params")
    private val parameters: Parameters? = null,
) : ApiCommand() {

    /*******************************************************/
    /**                   Command to Domain               **/
    /*******************************************************/

    override fun toDomainCommand(): Command? {
        // A missing params block and a missing order_id both return null, so no destination is
        // built without an id.
        val orderId = parameters?.orderId ?: return null
        val params = OrderTrackingParameters(orderId)
        return Destination.OrderTracking(params)
    }

    /**
     * Order Tracking Parameters
     */
    data class Parameters(
        @SerializedName("order_id")
        val orderId: Long? = null,
    )
}
