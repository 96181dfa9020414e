/*
 * One leg of an order's route, with its endpoints and distance.
 */
package route

import app.location.LocationEntity

data class RouteStepEntity(
    val orderId: Long,
    val startLocation: LocationEntity,
    val endLocation: LocationEntity,
    val distance: Int
) {
    /**
     * These ids sit outside the constructor, so equals and hashCode ignore them.
     */
    var routeStepId: Long = 0
    var mapRouteId: Long = 0
}
