/*
 * Turns a parsed help-center trigger into a help-center destination, carrying the order id from
 * its data block.
 */
package api.command

import app.navigation.Command
import app.navigation.Destination
import com.google.gson.annotations.SerializedName

data class ApiHelpCenterTriggerCommand(
    private val data: Data?,
    private val success: List<ApiCommand>?,
    private val failure: List<ApiCommand>?
): ApiCommand() {

    override fun toDomainCommand(): Command? {
        // Never returns null; a missing data block or order id gives a destination with a null
        // order id.
        return Destination.HelpCenter(data?.orderId)
    }

    data class Data(
        @SerializedName("order_id")
        val orderId: Long?
    )
}
