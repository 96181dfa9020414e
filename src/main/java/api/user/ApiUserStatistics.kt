/*
 * Holds a user's order counts by platform, plus a list of recent order identifiers, as Gson reads
 * them.
 */
package api.user

import com.google.gson.annotations.SerializedName

/**
 * Each count defaults to null, so an absent key stays distinct from zero orders.
 */
data class ApiUserStatistics(
    @SerializedName("total_orders") val totalOrders: Int? = null,
    @SerializedName("total_mobile_orders") val totalMobileOrders: Int? = null,
    @SerializedName("ios_orders") val iosOrders: Int? = null,
    @SerializedName("android_orders") val androidOrders: Int? = null,
    @SerializedName("web_orders") val webOrders: Int? = null,
    @SerializedName("last_five_orders") val lastFiveOrders: List<Long>? = null
)
