/*
 * Holds an order's state as parsed by Gson: status text, time, delivery details, cancellation
 * window and rating flag, each nullable and null by default.
 */
package app.order

import app.delivery.api.ApiDelivery
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ApiOrderStateInfo(
    val status: String? = null,
    val time: Date? = null,
    val message: String? = null,
    val description: String? = null,
    @SerializedName("delivery_time")
    val deliveryTime: Int? = null,
    @SerializedName("cancellation_window")
    val cancellationWindow: Long? = null,
    val delivery: ApiDelivery? = null,
    @SerializedName("can_be_rated")
    val canBeRated: Boolean? = null
)
