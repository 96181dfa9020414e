/*
 * Response exposing the JSON data array as recentOrders, a nullable list of recent orders.
 */
package app.api.model2

import app.api.ApiResponse
import app.recentorder.ApiUserRecentOrder as RecentOrder
import com.google.gson.annotations.SerializedName

data class ApiUserRecentOrderListResponse(
    @SerializedName("data")
    val recentOrders: List<RecentOrder>? = null
) : ApiResponse()
