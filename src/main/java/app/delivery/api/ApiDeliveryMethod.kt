package app.delivery.api

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are mutable and nullable; absent slots stay null, not empty.
 */
data class ApiDeliveryMethod(
    var selected: ApiSelectedTransportMethod? = null,
    @c_2("slots")
    var deliveryMethodSlots: List<ApiDeliveryMethodSlot>? = null,
    @c_2("header_title")
    var headerTitle: String? = null,
    @c_2("slots_title")
    var slotsTitle: String? = null
)
