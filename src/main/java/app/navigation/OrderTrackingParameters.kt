/*
 * Identifies an order to track; eventOrigin defaults to null and isForItemReplacement to false.
 */
package app.navigation

data class OrderTrackingParameters(
    val orderId: Long,
    val eventOrigin: String? = null,
    val isForItemReplacement: Boolean = false,
)
