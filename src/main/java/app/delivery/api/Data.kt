package app.delivery.api

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so a missing method list or selection stays null.
 */
data class Data(
    @c_2("delivery_methods") var deliveryMethods: List<ApiDeliveryMethod>?,
    @c_2("selected") var preselectedKey: String?
)
