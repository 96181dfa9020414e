/*
 * Wraps one nullable isTrackingMode flag, so it is true, false or null.
 */
package app.navigation

data class UserOrdersParameters(
    val isTrackingMode: Boolean?
)
