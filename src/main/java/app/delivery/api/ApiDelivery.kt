package app.delivery.api

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so callers must handle either missing.
 */
data class ApiDelivery(
    @c_2("time_estimation") val timeEstimation: ApiTimeEstimation? = null,
    @c_2("key") val priorityDeliverySelectedKey: String? = null
)
