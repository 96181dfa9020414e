/*
 * Gson model of a delivery method: the selected transport, its slots and their titles.
 */
package app.delivery.api

import com.google.gson.annotations.SerializedName

/**
 * Fields are mutable, nullable and stay null when the JSON omits them.
 */
data class ApiDeliveryMethod(
    var selected: ApiSelectedTransportMethod? = null,
    @SerializedName("slots")
    var deliveryMethodSlots: List<ApiDeliveryMethodSlot>? = null,
    @SerializedName("header_title")
    var headerTitle: String? = null,
    @SerializedName("slots_title")
    var slotsTitle: String? = null
)
