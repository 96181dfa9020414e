/*
 * The "data" object becomes a single ApiUserOrder, exposed as order.
 */
package app.api.model2

import app.api.ApiResponse
import app.order.ApiUserOrder
import com.google.gson.annotations.SerializedName

data class ApiUserOrderResponse(
    @SerializedName("data")
    val order: ApiUserOrder? = null
) : ApiResponse()
