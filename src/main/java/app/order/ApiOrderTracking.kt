/*
 * Gson model for order tracking that combines title texts, a progress summary, map markers,
 * delivery data, a help pill read from order_help_pill and a rating flag, all nullable.
 */
package app.order

import app.delivery.api.ApiDelivery
import app.zenlero.ApiZenleRoPill
import com.google.gson.annotations.SerializedName

data class ApiOrderTracking(
    val title: String? = null,
    val subtitle: String? = null,
    val status: String? = null,
    val progress: ApiOrderTrackingProgress? = null,
    val markers: ApiOrderTrackingMarkers? = null,
    val delivery: ApiDelivery? = null,
    @SerializedName("order_help_pill")
    val zenleRoPill: ApiZenleRoPill? = null,
    @SerializedName("can_be_rated")
    val canBeRated: Boolean? = null
)
