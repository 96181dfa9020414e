package mapping.route

import gr.bribenor.com.clickdelivery.presentation.views.order_tracking.OrderTrackingProgressView
import mapper.toDomainLocation
import mapper.toViewLocation
import maproute.MapRoute
import order.tracking2.DomainMapRoute
import order.tracking2.DomainOrderTracking

/**
 * Steps map one to one and keep their order, so a route with three steps yields three domain
 * steps. A null subRoute stays null, and an empty one maps to an empty list.
 */
fun MapRoute.toDomainMapRoute(): DomainMapRoute {
    return DomainMapRoute(
            northEastBound = this.northEastBound.toDomainLocation(),
            southWestBound = this.southWestBound.toDomainLocation(),
            overviewPolyline = this.overviewPolyline,
            startLocation = this.startLocation.toDomainLocation(),
            waypoint = this.waypoint?.toDomainLocation(),
            distance = this.distance,
            steps = this.steps.map { it.toDomainViewRouteStep() },
            subRoute = this.subRoute?.map { it.toDomainLocation() }
    )
}

/**
 * Converts both step endpoints and passes the distance through unchanged.
 */
private fun MapRoute.ViewRouteStep.toDomainViewRouteStep(): DomainMapRoute.DomainRouteStep = DomainMapRoute.DomainRouteStep(
        startLocation = this.startLocation.toDomainLocation(),
        endLocation = this.endLocation.toDomainLocation(),
        distance = this.distance)

fun DomainMapRoute.toMapRoute(): MapRoute {
    return MapRoute(
            northEastBound = this.northEastBound.toViewLocation(),
            southWestBound = this.southWestBound.toViewLocation(),
            overviewPolyline = this.overviewPolyline,
            startLocation = this.startLocation.toViewLocation(),
            waypoint = this.waypoint?.toViewLocation(),
            distance = this.distance,
            subRoute = this.subRoute?.map { it.toViewLocation() },
            steps = this.steps.map { it.toViewRouteStep() }
    )
}

/**
 * The title and subtitle fill the description fields, and the step, total, title and subtitle are
 * taken from the nested progress object.
 */
fun DomainOrderTracking.toViewModel() = OrderTrackingProgressView.ViewOrderTracking(
        descriptionTitle = this.title,
        descriptionSubtitle = this.subtitle,
        progressStep = this.progress.step,
        total = this.progress.total,
        progressTitle = this.progress.title,
        progressSubtitle = this.progress.subtitle
)

private fun DomainMapRoute.DomainRouteStep.toViewRouteStep(): MapRoute.ViewRouteStep = MapRoute.ViewRouteStep(
        startLocation = this.startLocation.toViewLocation(),
        endLocation = this.endLocation.toViewLocation(),
        distance = this.distance)
