/*
 * One stored route for an order: bounding box, start, optional waypoint, encoded polyline,
 * distance and optional sub-route.
 */
package route

import app.location.LocationEntity

data class MapRouteEntity(
    val orderId: Long,
    val northEastBound: LocationEntity,
    val southWestBound: LocationEntity,
    val startLocation: LocationEntity,
    val waypoint: LocationEntity?,
    val overViewPolyline: String,
    val timestamp: Long,
    val distance: Int,
    val subRoute: List<LocationEntity>?,
)
