package com.bribenor.data.database.dao

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import route.MapRouteEntity
import route.MapRouteRelation
import route.RouteStepEntity

/**
 * Rider map routes (map_routes) and their steps (route_steps), keyed by orderId. The Room code is
 * RiderMapRouteDaoImpl.
 */
interface RiderDao {

    /**
     * Stores the route row, then its steps.
     */
    fun insertRiderMapRoute(mapRouteRelation: MapRouteRelation): Completable = Completable.fromAction {
        insertMapRoute(mapRouteRelation.mapRouteEntity)
        insertSteps(mapRouteRelation.steps.toMutableList())
    }

    fun insertMapRoute(mapRoute: MapRouteEntity)

    fun insertSteps(steps: MutableList<RouteStepEntity>)

    fun deleteRiderMapRouteById(orderId: Long)

    fun clearExpiredEntities(now: Long)

    fun getMapRoute(orderId: Long): Single<MapRouteRelation>
}
