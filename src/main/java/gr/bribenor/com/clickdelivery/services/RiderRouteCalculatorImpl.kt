package gr.bribenor.com.clickdelivery.services

import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import maproute.MapRoute
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * The rider route calculator that OrderTrackingMapView is given (DaggerAppComponent's
 * injectOrderTrackingMapView). Missing from the tree; written from RiderRouteCalculator and its
 * callers: distances are in metres on the sphere (the order-tracking customer radius is in metres),
 * headings in degrees clockwise from north in [-180, 180), and a location is on a path when it lies
 * within ON_PATH_TOLERANCE metres of one of its segments, measured to the point of the segment the
 * base class projects it on. No directions service is reachable here, so a route is the straight
 * legs between the locations it is given.
 */
class RiderRouteCalculatorImpl : RiderRouteCalculator() {

    override fun calculateStaticRoute(
        routeId: Long,
        startLocation: ViewLocation,
        destinationLocation: ViewLocation,
        riderLocation: ViewLocation,
        currentRiderLocation: ViewLocation,
        observer: (MapRoute) -> Unit,
        onComplete: () -> Unit
    ) {
        val steps = listOf(startLocation, riderLocation, destinationLocation).distinct()
        observer(route(steps, riderLocation, calculateSubRouteSteps(currentRiderLocation, steps)))
        onComplete()
    }

    override fun calculatePreciseRoute(
        origin: ViewLocation,
        destination: ViewLocation,
        windowStartLocation: ViewLocation,
        observer: (MapRoute) -> Unit,
        onComplete: () -> Unit
    ) {
        val steps = listOf(origin, destination)
        observer(route(steps, null, calculateSubRouteSteps(windowStartLocation, steps)))
        onComplete()
    }

    override fun isLocationOnPath(location: ViewLocation, path: List<ViewLocation>): Boolean =
        path.zipWithNext().any { (start, end) -> computeDistance(location, projection(location, start, end)) <= ON_PATH_TOLERANCE } ||
            (path.size == 1 && computeDistance(location, path[0]) <= ON_PATH_TOLERANCE)

    override fun computeHeading(fromLocation: ViewLocation, toLocation: ViewLocation): Double {
        val fromLat = Math.toRadians(fromLocation.latitude)
        val toLat = Math.toRadians(toLocation.latitude)
        val dLng = Math.toRadians(toLocation.longitude - fromLocation.longitude)
        val heading = Math.toDegrees(atan2(sin(dLng) * cos(toLat), cos(fromLat) * sin(toLat) - sin(fromLat) * cos(toLat) * cos(dLng)))
        return ((heading + 180.0) % 360.0 + 360.0) % 360.0 - 180.0
    }

    override fun computeDistance(fromLocation: ViewLocation, toLocation: ViewLocation): Double {
        val dLat = Math.toRadians(toLocation.latitude - fromLocation.latitude)
        val dLng = Math.toRadians(toLocation.longitude - fromLocation.longitude)
        val a = sin(dLat / 2).pow(2) +
            cos(Math.toRadians(fromLocation.latitude)) * cos(Math.toRadians(toLocation.latitude)) * sin(dLng / 2).pow(2)
        return 2 * EARTH_RADIUS * asin(sqrt(a))
    }

    /** The point of the segment nearest the location, in raw degrees as the base class projects. */
    private fun projection(p: ViewLocation, v: ViewLocation, w: ViewLocation): ViewLocation {
        val dLat = w.latitude - v.latitude
        val dLng = w.longitude - v.longitude
        val l2 = dLat * dLat + dLng * dLng
        if (l2 == 0.0) return v
        val t = (((p.latitude - v.latitude) * dLat + (p.longitude - v.longitude) * dLng) / l2).coerceIn(0.0, 1.0)
        return ViewLocation(v.latitude + t * dLat, v.longitude + t * dLng)
    }

    private fun route(steps: List<ViewLocation>, waypoint: ViewLocation?, subRoute: List<ViewLocation>): MapRoute {
        val legs = steps.zipWithNext { start, end -> MapRoute.ViewRouteStep(start, end, computeDistance(start, end).roundToInt()) }
        return MapRoute(
            northEastBound = ViewLocation(steps.maxOf { it.latitude }, steps.maxOf { it.longitude }),
            southWestBound = ViewLocation(steps.minOf { it.latitude }, steps.minOf { it.longitude }),
            steps = legs,
            overviewPolyline = "",
            startLocation = steps.first(),
            waypoint = waypoint,
            distance = legs.sumOf { it.distance },
            subRoute = subRoute.ifEmpty { null }
        )
    }

    private companion object {
        /** Mean earth radius in metres. */
        const val EARTH_RADIUS = 6371009.0

        const val ON_PATH_TOLERANCE = 1.0
    }
}
