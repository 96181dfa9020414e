/*
 * Pairs an order id with the openFromThankYou flag; neither has a default.
 */
package app.navigation

data class UserOrderParameters(
    val orderId: Long,
    val openFromThankYou: Boolean
)
