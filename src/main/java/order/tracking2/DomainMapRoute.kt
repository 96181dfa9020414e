/*
 * Describes a map route for order tracking: its bounding box, steps, encoded polyline, start
 * point, optional waypoint and sub-route, and distance.
 */
package order.tracking2

import app.location2.DomainLocation

data class DomainMapRoute(
    val northEastBound: DomainLocation,
    val southWestBound: DomainLocation,
    val steps: List<DomainRouteStep>,
    val overviewPolyline: String,
    val startLocation: DomainLocation,
    val waypoint: DomainLocation?,
    val distance: Int,
    val subRoute: List<DomainLocation>?
) {
    data class DomainRouteStep(
        val startLocation: DomainLocation,
        val endLocation: DomainLocation,
        val distance: Int
    )
}
