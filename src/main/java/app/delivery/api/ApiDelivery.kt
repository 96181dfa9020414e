/*
 * Gson model pairing a time estimation with the JSON "key" field.
 */
package app.delivery.api

import com.google.gson.annotations.SerializedName

data class ApiDelivery(
    @SerializedName("time_estimation") val timeEstimation: ApiTimeEstimation? = null,
    @SerializedName("key") val priorityDeliverySelectedKey: String? = null
)
