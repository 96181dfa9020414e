/*
 * Pairs one route with its ordered list of steps.
 */
package route

data class MapRouteRelation(
    val mapRouteEntity: MapRouteEntity,
    val steps: List<RouteStepEntity>
)
