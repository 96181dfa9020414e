package app.order

import app.delivery.api.ApiDelivery
import app.zenlero.ApiZenleRoPill
import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are optional, and the nested progress, markers and delivery objects may each be null.
 */
data class ApiOrderTracking(
    val title: String? = null,
    val subtitle: String? = null,
    val status: String? = null,
    val progress: ApiOrderTrackingProgress? = null,
    val markers: ApiOrderTrackingMarkers? = null,
    val delivery: ApiDelivery? = null,
    @c_2("order_help_pill")
    val zenleRoPill: ApiZenleRoPill? = null,
    @c_2("can_be_rated")
    val canBeRated: Boolean? = null
)
