/*
 * Pulls the "ticketUrl" string from the data object; the annotation matches the property name.
 */
package app.api.model2

import app.api.ApiResponse
import com.google.gson.annotations.SerializedName

class ApiTicketResponse(
    val data: TicketData? = null
) : ApiResponse() {

    data class TicketData(
        @SerializedName("ticketUrl")
        val ticketUrl: String? = null
    )
}
