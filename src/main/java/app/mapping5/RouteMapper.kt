/*
 * Converts map routes between stored entities and the domain model, in both directions. Reading
 * walks a MapRouteRelation and turns the bounds, start, optional waypoint, sub-route and each step
 * into DomainLocation-based values. Writing builds a MapRouteRelation from a DomainMapRoute,
 * stamps the given routeId on the route entity and on every step entity, and records the current
 * clock time. A null waypoint or sub-route stays null rather than becoming an empty value.
 */
package app.mapping5

import app.location2.DomainLocation
import app.location.LocationEntity
import route.MapRouteEntity
import route.MapRouteRelation
import route.RouteStepEntity
import order.tracking2.DomainMapRoute

fun LocationEntity.toDomainLocation() = DomainLocation(
    latitude,
    longitude
)

/**
 * Steps keep the order of the relation's list. No timestamp is read here, so the storage time
 * written by toMapRouteEntity is not carried into the domain route.
 */
fun MapRouteRelation.toDomainMapRoute(): DomainMapRoute {
    val northEastBound = this.mapRouteEntity.northEastBound.toDomainLocation()
    val southWestBound = this.mapRouteEntity.southWestBound.toDomainLocation()
    val overViewPolyline = this.mapRouteEntity.overViewPolyline
    val waypoint = this.mapRouteEntity.waypoint?.toDomainLocation()
    val startLocation = this.mapRouteEntity.startLocation.toDomainLocation()
    val distance = this.mapRouteEntity.distance
    val steps: List<DomainMapRoute.DomainRouteStep> = this.steps.map(::toDomainRouteStep)
    val subRoute: List<DomainLocation>? = this.mapRouteEntity.subRoute?.map(LocationEntity::toDomainLocation)

    return DomainMapRoute(
        northEastBound = northEastBound,
        southWestBound = southWestBound,
        steps = steps,
        overviewPolyline = overViewPolyline,
        startLocation = startLocation,
        waypoint = waypoint,
        subRoute = subRoute,
        distance = distance
    )
}

private fun toDomainRouteStep(entity: RouteStepEntity) = DomainMapRoute.DomainRouteStep(
    startLocation = entity.startLocation.toDomainLocation(),
    endLocation = entity.endLocation.toDomainLocation(),
    distance = entity.distance
)

fun DomainLocation.toEntity() = LocationEntity(
    lat,
    long
)

/**
 * Arguments are positional, so their order must match MapRouteEntity's constructor parameters.
 */
private fun toMapRouteEntity(domainMapRoute: DomainMapRoute, routeId: Long) =
    MapRouteEntity(
        routeId,
        domainMapRoute.northEastBound.toEntity(),
        domainMapRoute.southWestBound.toEntity(),
        domainMapRoute.startLocation.toEntity(),
        domainMapRoute.waypoint?.toEntity(),
        domainMapRoute.overviewPolyline,
        // time the route is stored
        System.currentTimeMillis(),
        domainMapRoute.distance,
        domainMapRoute.subRoute?.map(DomainLocation::toEntity)
    )

private fun toRouteStepEntity(routeStep: DomainMapRoute.DomainRouteStep, routeId: Long) =
    RouteStepEntity(
        routeId,
        routeStep.startLocation.toEntity(),
        routeStep.endLocation.toEntity(),
        routeStep.distance
    )

/**
 * Example: a route with three steps and routeId 7 yields one MapRouteEntity and three
 * RouteStepEntity values, all keyed 7.
 */
fun DomainMapRoute.toEntity(routeId: Long) = MapRouteRelation(
    mapRouteEntity = toMapRouteEntity(this, routeId),
    steps = steps.map { toRouteStepEntity(it, routeId) }
)
