/*
 * Gson-mapped payload pairing the offered delivery methods with the key under the JSON name
 * "selected"; either may come back null.
 */
package app.delivery.api

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("delivery_methods") var deliveryMethods: List<ApiDeliveryMethod>?,
    @SerializedName("selected") var preselectedKey: String?
)
