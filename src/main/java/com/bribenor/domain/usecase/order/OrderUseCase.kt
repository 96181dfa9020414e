/*
 * Declares the order follow-up contract. Order state and rider tracking arrive as polled Flowable
 * streams, and the interval is set per call. Order, cross-sell and user statistics data each load
 * once as a Single. Chat, phone and food-vertical flags and the viewing shop type are read
 * synchronously, and the rider map route can be saved and read back per order.
 */
package com.bribenor.domain.usecase.order

import app.domain.result.ApiError
import app.domain.shop.Optional
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.order.status.DomainOrderStateInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import order.tracking2.DomainMapRoute
import order.tracking2.DomainOrderTracking

interface OrderUseCase {

    companion object {
        /**
         * 1000 ms. OrderUseCaseImpl uses this instead of the caller's interval whenever
         * isInitialState is true.
         */
        const val ORDER_TRACKING_INITIAL_STATE_POLLING_INTERVAL_MILLIS: Long =
            (1 * 1000).toLong()
        /**
         * 5000 ms. getOrderTrackingStateInfo gives its interval no default, so callers must pass
         * this or another value themselves.
         */
        const val ORDER_TRACKING_STATE_POLLING_INTERVAL_MILLIS: Long =
            (5 * 1000).toLong()
        /**
         * 5000 ms, the default interval for getOrderStateInfo when a caller leaves it out.
         */
        const val ORDER_STATE_POLLING_INTERVAL_MILLIS: Long =
            (5 * 1000).toLong()
        const val ORDER_STATE_PENDING_EVENTS_POLLING_INTERVAL_MILLIS: Long =
            (30 * 1000).toLong()
    }

    fun getOrderStateInfo(
        orderId: Long,
        pollingIntervalMillis: Long = ORDER_STATE_POLLING_INTERVAL_MILLIS,
    ): Flowable<DomainOrderStateInfo>

    /**
     * isInitialState has a default but sits before pollingIntervalMillis, so a call that leaves it
     * out must pass pollingIntervalMillis by name.
     */
    fun getOrderTrackingStateInfo(
        orderId: Long,
        isInitialState: Boolean = false,
        pollingIntervalMillis: Long,
    ): Flowable<DomainOrderTracking>

    fun getOrder(
        orderId: Long
    ): Single<ApiError>

    fun getCrossSellComponents(
        orderId: Long
    ): Single<ApiError>

    fun getUserStatistics(): Single<ApiError>

    fun getViewingShopType(): DomainShopInfoViewEnum
    /**
     * Clears the cart and the viewing shop that the flag and shop-type methods read.
     */
    fun resetOrderSession()

    fun isChatEnabled(): Boolean

    fun isCcPhoneEnabled(): Boolean

    fun isFoodVertical(): Boolean

    fun getRiderMapRoute(
        orderId: Long
    ): Single<Optional>

    fun saveRiderMapRoute(
        orderId: Long,
        mapRoute: DomainMapRoute
    ): Completable
}
