package gr.bribenor.com.clickdelivery.services

import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import io.reactivex.rxjava3.disposables.CompositeDisposable
import maproute.MapRiderStaticSubRoute
import maproute.MapRoute
import maproute.MapSubRoute
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * Snaps rider GPS fixes onto a fixed route polyline and trims the part already passed. Heading,
 * distance and the on-path test come from subclasses, so their units are the units of every
 * distance below. The observers receive the calculated route (GUESS: MapRoute, the route type
 * this package builds on; the short name stood for a Kotlin function type and nothing calls these).
 */
abstract class RiderRouteCalculator {

    protected var disposables = CompositeDisposable()

    abstract fun calculateStaticRoute(
        routeId: Long,
        startLocation: ViewLocation,
        destinationLocation: ViewLocation,
        riderLocation: ViewLocation,
        currentRiderLocation: ViewLocation,
        observer: (MapRoute) -> Unit,
        onComplete: () -> Unit
    )

    abstract fun isLocationOnPath(location: ViewLocation, path: List<ViewLocation>): Boolean
    abstract fun computeHeading(fromLocation: ViewLocation, toLocation: ViewLocation): Double
    abstract fun computeDistance(fromLocation: ViewLocation, toLocation: ViewLocation): Double

    abstract fun calculatePreciseRoute(
        origin: ViewLocation,
        destination: ViewLocation,
        windowStartLocation: ViewLocation,
        observer: (MapRoute) -> Unit,
        onComplete: () -> Unit
    )

    fun clear() {
        // A disposed CompositeDisposable disposes anything added to it later, so a new one must be
        // assigned before this instance subscribes again.
        disposables.dispose()
    }

    protected fun calculateMainRouteHeading(startLocation: ViewLocation, routeSteps: List<ViewLocation>): Double {
        // Fewer than two points give no direction, so the heading is reported as 0.0.
        if (routeSteps.size < 2) return 0.0
        
        return computeHeading(
            fromLocation = routeSteps.getOrElse(0) { startLocation },
            toLocation = routeSteps.getOrElse(1) { startLocation }
        )
    }

    /**
     * Each pair of neighbouring points becomes one sub route. For [A,B,C] this gives AB and BC.
     * distanceToDestination is the length of that pair only, and distanceToRider is always 0.0.
     */
    protected fun generateSubRoutes(subRouteSteps: List<ViewLocation>): List<MapSubRoute> {
        val subRoutes = mutableListOf<MapSubRoute>()

        chunkRouteSteps(subRouteSteps).forEach { chunkedSteps ->
            val bearing = computeHeading(chunkedSteps.first(), chunkedSteps.last())
            val distance = computeDistance(chunkedSteps.first(), chunkedSteps.last())

            subRoutes.add(
                MapSubRoute(
                    subRoute = chunkedSteps,
                    heading = bearing,
                    duration = 0.0,
                    distance = distance
                )
            )
        }

        return subRoutes
    }

    /**
     * Returns the route from its start up to the first segment containing the waypoint, ending at
     * the waypoint. For [A,B,C,D] with W on BC it returns [A,B,W]. It returns an empty list when
     * no segment contains W or there are fewer than two steps.
     */
    protected fun calculateSubRouteSteps(waypoint: ViewLocation, steps: List<ViewLocation>): List<ViewLocation> {
        val chunkedRouteSteps = chunkRouteSteps(steps)
        val centerIndex = chunkedRouteSteps.indexOfFirst { routeSteps ->
            isLocationOnPath(waypoint, routeSteps)
        }

        if (centerIndex >= 0) {
            val sliceRouteSteps = chunkedRouteSteps.slice(IntRange(0, centerIndex))
                .flatten()
                .toMutableList()

            // Replaces the end of the matched segment so the path stops exactly at the waypoint.
            sliceRouteSteps[sliceRouteSteps.size - 1] = waypoint

            // Flattening overlapping pairs repeats every joint ([A,B,B,W]), and distinct removes
            // those repeats.
            return sliceRouteSteps
                .distinct()
        }

        return listOf()
    }

    /**
     * Overlapping pairs: n points give n-1 segments, and 0 or 1 points give none.
     */
    private fun chunkRouteSteps(list: List<ViewLocation>): List<List<ViewLocation>> {
        val chunkedSteps = mutableListOf<List<ViewLocation>>()

        list.forEachIndexed { index, _ ->
            if (index + 1 <= list.lastIndex) {
                val first = list[index]
                val second = list[index + 1]

                chunkedSteps.add(listOf(first, second))
            }
        }

        return chunkedSteps
    }

    /**
     * Tries three placements in order: the raw fix lying on a segment, a distance-along-route
     * placement inside the customer radius, and the nearest projection. Null means the shown
     * position should stay as it is. The route must be non-empty, because route.last() throws
     * otherwise.
     */
    fun findRiderLocationAndSubRoute(
        previousRiderLocation: ViewLocation?,
        newRiderLocation: ViewLocation,
        route: List<ViewLocation>
    ): MapRiderStaticSubRoute? {
        val chunkedRouteSteps = chunkRouteSteps(route)

        // Predicted and real are the same fix here, so this only succeeds when the raw GPS point
        // already lies on a segment.
        val locationOnRoute = isLocationAlreadyOnRoute(
            previousRiderLocation = previousRiderLocation,
            realRiderLocation = newRiderLocation,
            predictedRiderLocation = newRiderLocation,
            routeSteps = route,
            chunkedRouteSteps = chunkedRouteSteps
        )
        if (locationOnRoute != null) return locationOnRoute

        val destination = route.last()
        val distanceFromDestination = computeDistance(newRiderLocation, destination)

        if (distanceFromDestination < getCustomerRadius()) {
            val previousDistanceFromDestination =
                previousRiderLocation
                    ?.let { computeDistance(it, destination) } ?: Double.MAX_VALUE

            // Inside the radius the marker only moves when the rider got closer to the
            // destination. With no previous fix, MAX_VALUE lets the first one through.
            if (distanceFromDestination >= previousDistanceFromDestination) return null

            val routeBasedOnDistance = findStaticRouteBasedOnDistance(
                distanceToDestination = distanceFromDestination,
                previousRiderLocation = previousRiderLocation,
                realRiderLocation = newRiderLocation,
                chunkedRouteSteps = chunkedRouteSteps,
                routeSteps = route
            )

            if (routeBasedOnDistance != null) return routeBasedOnDistance
        }

        val projection = findProjection(
            routeSteps = chunkedRouteSteps,
            realRiderLocation = newRiderLocation
        )

        if (projection != null && projection.point != null) {
            val projectedPointDistanceFromCustomer = computeDistance(projection.point, destination)
            val realLocationDistanceFromCustomer = computeDistance(newRiderLocation, destination)

            // A fix outside the radius whose projection lands inside it is rejected, so the marker
            // does not jump into the customer area.
            if (projectedPointDistanceFromCustomer < getCustomerRadius() &&
                realLocationDistanceFromCustomer > getCustomerRadius()
            ) return null
        }

        return projection?.let {
            verifyNewRiderLocation(
                previousRiderLocation = previousRiderLocation,
                realRiderLocation = newRiderLocation,
                predictedRiderLocation = projection.point,
                routeSteps = route,
                segment = projection.segment
            )
        }
    }

    //region PRIVATE FUNCTIONS
    private fun getCustomerRadius() = RemoteConfigFlags.instance.getOrderTrackingConfig().customerRadius

    private fun logLocations(
        previousRiderLocation: ViewLocation?,
        realRiderLocation: ViewLocation,
        predictedRiderLocation: ViewLocation,
        isBackTracking: Boolean
    ) {
        Timber.d("OTP > ------------------ Static Route Locations ------------------")
        Timber.d("OTP > previous: \t$previousRiderLocation")
        Timber.d("OTP > real:\t\t\t$realRiderLocation")
        Timber.d("OTP > new: \t\t\t$predictedRiderLocation")
        Timber.d("OTP > backtracking: $isBackTracking")
        Timber.d("OTP > ------------------------------------------------------------")
    }

    /**
     * routeSteps is the path already travelled. False with no previous fix. Otherwise true if the
     * new point lies on that path, or if it is farther from realRiderLocation than the previous
     * fix was.
     */
    private fun isBackTracking(
        previousRiderLocation: ViewLocation?,
        newRiderLocation: ViewLocation,
        routeSteps: List<ViewLocation>,
        realRiderLocation: ViewLocation
    ): Boolean {
        if (previousRiderLocation == null) return false

        val isLocationOnPath = isLocationOnPath(newRiderLocation, routeSteps)
        if (isLocationOnPath) return true

        val prevDiff = computeDistance(realRiderLocation, previousRiderLocation)
        val newDiff = computeDistance(realRiderLocation, newRiderLocation)

        return newDiff > prevDiff
    }

    /**
     * Linear in raw degrees. For 0 < distance <= segment length, the result lies `distance` from
     * end toward start. Example: length 100, distance 25 gives ratio 0.25, a quarter of the way
     * from end to start. Null when distance exceeds the length.
     */
    private fun interpolateLocation(distance: Double, segment: Pair<ViewLocation, ViewLocation>): ViewLocation? {
        val start = segment.first
        val end = segment.second
        val totalDistance = computeDistance(start, end)
        if (totalDistance == 0.0) return start
        if (distance == 0.0) return end
        if (distance > totalDistance) return null

        val ratio = distance / totalDistance

        val latDiff = start.latitude - end.latitude
        val lonDiff = start.longitude - end.longitude

        val newLatitude = end.latitude + latDiff * ratio
        val newLongitude = end.longitude + lonDiff * ratio

        return ViewLocation(newLatitude, newLongitude)
    }

    private fun findStaticRouteBasedOnDistance(
        distanceToDestination: Double,
        previousRiderLocation: ViewLocation?,
        realRiderLocation: ViewLocation,
        chunkedRouteSteps: List<List<ViewLocation>>,
        routeSteps: List<ViewLocation>
    ): MapRiderStaticSubRoute? {
        var accumulated = 0.0
        var segment: Pair<ViewLocation, ViewLocation>? = null

        // walk the route backwards from the destination until the accumulated length covers the distance;
        // if it never does, the first segment of the route is used
        for (i in chunkedRouteSteps.indices.reversed()) {
            val start = chunkedRouteSteps[i].first()
            val end = chunkedRouteSteps[i].last()

            segment = Pair(start, end)
            accumulated += computeDistance(start, end)

            // Rounded to whole units so floating-point noise does not decide which segment is
            // chosen.
            if (distanceToDestination.roundToInt() <= accumulated.roundToInt()) break
        }

        if (segment != null) {
            val segmentStart = segment.first
            var newPoint: ViewLocation?

            val distanceDiff = (accumulated - distanceToDestination).roundToInt()

            newPoint = if (distanceDiff == 0)
                segmentStart
            else {
                val segmentLength = computeDistance(segmentStart, segment.second)
                val diff = segmentLength - distanceDiff

                if (diff.roundToInt() == segmentLength.roundToInt()) {
                    segment.second
                } else {
                    interpolateLocation(
                        distance = diff,
                        segment = segment
                    )
                }
            }

            // Null when the route is shorter than the target distance, because interpolation then
            // falls outside the segment.
            if (newPoint != null)
                return verifyNewRiderLocation(
                    previousRiderLocation = previousRiderLocation,
                    realRiderLocation = realRiderLocation,
                    predictedRiderLocation = newPoint,
                    routeSteps = routeSteps,
                    segment = segment
                )
        }

        return null
    }

    private fun isLocationAlreadyOnRoute(
        previousRiderLocation: ViewLocation?,
        realRiderLocation: ViewLocation,
        predictedRiderLocation: ViewLocation,
        routeSteps: List<ViewLocation>,
        chunkedRouteSteps: List<List<ViewLocation>>
    ): MapRiderStaticSubRoute? {
        // Segments are tried from the route start, and the first one that accepts the fix wins.
        chunkedRouteSteps.forEach { steps ->
            val start = steps[0]
            val end = steps[1]
            val segment = Pair(start, end)

            val location = verifyNewRiderLocation(
                previousRiderLocation = previousRiderLocation,
                realRiderLocation = realRiderLocation,
                predictedRiderLocation = predictedRiderLocation,
                routeSteps = routeSteps,
                segment = segment
            )

            if (location != null)
                return location
        }

        return null
    }

    /**
     * verifies that the new position we get is valid on the route, and if it is it sanitizes the sub route steps to
     * be displayed -> the users should not see steps from the route the rider has alread passed.
     *
     * @param previousRiderLocation  previous position of the rider
     * @param realRiderLocation new, real position of the rider, possibly off the actual route path (steps)
     * @param predictedRiderLocation the projected rider location onto the valid route steps
     * @param routeSteps all the valid path points for the route
     * @param segment the specific segment where the rider is located
     *
     * @return rider location and the sub route steps for the sub route (route that remains to completion) IF the new location is valid on the main route, null otherwise
     * */
    private fun verifyNewRiderLocation(
        previousRiderLocation: ViewLocation?,
        realRiderLocation: ViewLocation,
        predictedRiderLocation: ViewLocation,
        routeSteps: List<ViewLocation>,
        segment: Pair<ViewLocation, ViewLocation>
    ): MapRiderStaticSubRoute? {
        // in case of "route already on location" we need to check if the previous and new location
        // are not the exact same, in which case leave the route as it is without recalucation
        val sameLocation = previousRiderLocation as Any? == predictedRiderLocation as Any?
        if (sameLocation) return null

        val isNewLocationOnPath = isLocationOnPath(predictedRiderLocation, segment.toList())
        if (!isNewLocationOnPath) return null

        // Start of the part counted as passed: up to segment.second only when the prediction sits
        // exactly on it. indexOf returns the earliest occurrence of a repeated point.
        val predictedRiderLocRouteIndex = if (predictedRiderLocation == segment.second)
            routeSteps.indexOf(segment.second)
        else
            routeSteps.indexOf(segment.first)

        if (predictedRiderLocRouteIndex == -1) return null

        // Path before the rider, closed by a copy of the prediction shifted 0.001 degrees down in
        // both latitude and longitude.
        val routeStepsBeforeRider = routeSteps.subList(0, predictedRiderLocRouteIndex) +
            predictedRiderLocation.copy(
                latitude = predictedRiderLocation.latitude - 0.001,
                longitude = predictedRiderLocation.longitude - 0.001
            )

        // Distances are compared against the segment's end point, not the raw GPS fix.
        val backTracking = isBackTracking(
            previousRiderLocation = previousRiderLocation,
            newRiderLocation = predictedRiderLocation,
            routeSteps = routeStepsBeforeRider,
            realRiderLocation = segment.second
        )

        // Logged before the backtracking check, so rejected fixes also appear.
        logLocations(
            previousRiderLocation = previousRiderLocation,
            realRiderLocation = realRiderLocation,
            predictedRiderLocation = predictedRiderLocation,
            isBackTracking = backTracking
        )

        if (backTracking) return null

        // The remaining route starts at segment.first only when the rider is exactly on it.
        // Otherwise the segment's start is dropped, so [A,B,C] with P inside AB gives [P,B,C].
        val index = if (predictedRiderLocation == segment.first)
            routeSteps.indexOf(segment.first)
        else
            routeSteps.indexOf(segment.second)

        val subRouteSteps = (listOf(predictedRiderLocation) + routeSteps.subList(index, routeSteps.size))
            .distinct()

         // Heading from the rider to the next remaining point. With a single point, it falls back
         // to the segment's own direction.
         val bearing = subRouteSteps.getOrNull(1)
            ?.let { computeHeading(subRouteSteps.getOrNull(0) ?: segment.first, it) }
            ?: computeHeading(segment.first, segment.second)

        return MapRiderStaticSubRoute(
            location = predictedRiderLocation,
            subRoute = subRouteSteps,
            heading = bearing
        )
    }

    /**
     * finds the riders projected position on the route
     *
     * @param routeSteps path points for the route
     * @param realRiderLocation real "gps location" of the rider
     *
     * @return the projection of the rider position onto the route
     * */
    private fun findProjection(
        routeSteps: List<List<ViewLocation>>,
        realRiderLocation: ViewLocation
    ): Projection? {
        // Keeps the segment whose projected point is nearest the fix. Ties keep the earlier
        // segment, and an empty list gives null.
        var minSqDist = Double.MAX_VALUE
        var projection: Projection? = null

        routeSteps.forEach { step ->
            val start = step[0]
            val end = step[1]

            val segment = Pair(start, end)

            val p = findProjectionOnSegment(realRiderLocation, segment)
            val sqDist = computeDistance(p, realRiderLocation)

            if (sqDist < minSqDist) {
                minSqDist = sqDist
                projection = Projection(p, segment)
            }
        }

        return projection
    }

    /**
     * finds the projection of a rider location onto a given segment on a route
     *
     * @param p rider location we want to locate on the segment, and what we are search projection point for on the
     * given segment
     *
     * @param segment the route segment for which we are trying to locate the projected point of the real rider location
     *
     * @return the projected point of the rider location, onto the projection Segment
     * */
    private fun findProjectionOnSegment(p: ViewLocation, segment: Pair<ViewLocation, ViewLocation>):ViewLocation {
        // Planar projection on raw degrees, latitude as x and longitude as y, with t clamped to
        // [0,1]. Example: v=(0,0), w=(0,2), p=(1,1) give l2=4, t=0.5 and the point (0,1).
        val (v, w) = segment

        val l2 = ((w.latitude - v.latitude) * (w.latitude - v.latitude)) + (w.longitude - v.longitude) * (w.longitude - v.longitude)

        // A zero-length segment would divide by zero, so its single point is the projection.
        if (l2 == 0.0) return v

        val t = ((p.latitude - v.latitude) * (w.latitude - v.latitude) + (p.longitude - v.longitude) * (w.longitude - v.longitude)) / l2

        if (t <= 0) return v
        if (t >= 1) return w

        val px = v.latitude + t * (w.latitude - v.latitude)
        val py = v.longitude + t * (w.longitude - v.longitude)

        return ViewLocation(latitude = px, longitude = py)
    }

    data class Projection(
        val point: ViewLocation,
        val segment: Pair<ViewLocation, ViewLocation>
    )

    //endregion

}
