/*
 * Gson model grouping delivery options under an optional title.
 */
package app.delivery.api

data class ApiDeliveryMethodSlot(
    var title: String? = null,
    var options: List<ApiDeliveryMethodOption>? = null
)
