/*
 * Maps a user-orders navigation payload to a UserOrders destination that carries only the
 * tracking-mode flag.
 */
package api.command

import com.google.gson.annotations.SerializedName
import app.navigation.Command
import app.navigation.Destination as NavigationCommand
import app.navigation.UserOrdersParameters

data class ApiUserOrdersCommand(
    private val type: String?,
    @SerializedName("params") private val parameters: Parameters? = null,
) : ApiCommand() {

    data class Parameters(
        @SerializedName("is_tracking_mode") val isTrackingMode: Boolean? = null,
    )

    override fun toDomainCommand(): Command? {
        /**
         * A destination is always returned: a missing params object or flag passes null, and type
         * is never read.
         */
        return NavigationCommand.UserOrders(UserOrdersParameters(parameters?.isTrackingMode))
    }
}
