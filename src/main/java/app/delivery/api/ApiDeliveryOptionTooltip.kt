/*
 * Holds a delivery option tooltip's title and id, both nullable.
 */
package app.delivery.api

data class ApiDeliveryOptionTooltip(
    var title: String? = null,
    var id: String? = null
)
