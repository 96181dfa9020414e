/*
 * Describes a route: a bounding box given by north-east and south-west corners, its steps, an
 * overview polyline string, start point, optional waypoint, distance and optional sub-route.
 */
package maproute

import gr.bribenor.com.clickdelivery.data.model.ViewLocation

data class MapRoute(
    val northEastBound: ViewLocation,
    val southWestBound: ViewLocation,
    val steps: List<ViewRouteStep>,
    val overviewPolyline: String,
    val startLocation: ViewLocation,
    val waypoint: ViewLocation?,
    val distance: Int,
    val subRoute: List<ViewLocation>?
) {
    /**
     * One leg of the route, with its own endpoints and integer distance.
     */
    data class ViewRouteStep(
        val startLocation: ViewLocation,
        val endLocation: ViewLocation,
        val distance: Int
    )
}
