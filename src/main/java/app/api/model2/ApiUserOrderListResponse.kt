/*
 * The "data" array becomes the orders list of ApiUserOrder entries.
 */
package app.api.model2

import app.api.ApiResponse
import app.order.ApiUserOrder
import com.google.gson.annotations.SerializedName

data class ApiUserOrderListResponse(
    @SerializedName("data")
    val orders: List<ApiUserOrder>? = null
) : ApiResponse()
