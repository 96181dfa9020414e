/*
 * Holds rider distance, precise-route flag and customer radius for order tracking.
 */
package order.tracking2

data class OrderTrackingConfig(
    val riderDistance: Int,
    val preciseRoute: Boolean,
    val customerRadius: Int
) {

    companion object {

        /**
         * Builds a new instance per access: 500, false, 300.
         */
        val defaults: OrderTrackingConfig
            get() = OrderTrackingConfig(
                500, false, 300,
            )
    }
}
