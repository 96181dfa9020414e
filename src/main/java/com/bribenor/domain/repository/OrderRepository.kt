/*
 * Declares order history, tracking, checkout components, item replacement and rider routes.
 * One-shot calls return Singles, mostly of ApiError. The tracking and state calls return Flowables
 * that emit repeatedly, and per DomainOrderStatus the state stream ends on a terminal status.
 */
package com.bribenor.domain.repository

import app.checkout.MultiComponent
import app.checkout.MultiItem
import app.domain.result.ApiError
import app.domain.shop.Optional
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.order.status.DomainOrderStateInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import order.tracking2.DomainMapRoute
import order.tracking2.DomainOrderTracking
import replacement.ItemsReplacement
import replacement.ReplacedItem

/**
 * Written from its implementation, OrderRepositoryImpl: the members it overrides.
 */
interface OrderRepository {
    /**
     * These three overloads list orders by user id, by slug, or by page and page size.
     */
    fun getOrders(userId: Long): Single<ApiError>

    fun getOrders(slug: String): Single<ApiError>

    fun getOrders(page: Int, pageSize: Int): Single<ApiError>

    /**
     * delay sets the wait for the stream, and initial marks the first subscription.
     */
    fun getOrderTrackingStateInfo(
        orderId: Long,
        delay: Long,
        initial: Boolean,
    ): Flowable<DomainOrderTracking>

    /**
     * This suspend form yields a DomainUserOrder inside a Result; getOrder below wraps the result
     * in ApiError.
     */
    suspend fun getOrderSuspend(orderId: Long): Result<DomainUserOrder>

    fun getOrder(orderId: Long): Single<ApiError>

    fun getCheckoutComponents(items: List<MultiItem>): Single<List<MultiComponent>>

    fun getReorderShortcuts(
        latitude: Double,
        longitude: Double,
        query: String?,
    ): Single<ApiError>

    fun getReorderHistoryByLocation(latitude: Double, longitude: Double): Single<List<DomainUserOrder>>

    fun getThankYouHeaderComponents(orderId: Long): Single<ApiError>

    fun getCheckoutStatusComponent(cart: Cart): Single<ApiError>

    fun getCheckoutReorderComponent(cart: Cart): Single<ApiError>

    suspend fun getItemsReplacement(orderId: Long): Result<ItemsReplacement>

    /**
     * Items to be replaced come as ReplacedItem entries, and items to be refunded come as plain
     * strings.
     */
    suspend fun replaceItems(
        orderId: Long,
        replacements: List<ReplacedItem>,
        refunds: List<String>,
    ): Result<Boolean>

    /**
     * The saved route is read back by getRiderMapRoute, which wraps it in Optional so that a
     * missing route can still be emitted.
     */
    fun saveRiderMapRoute(orderId: Long, mapRoute: DomainMapRoute): Completable

    fun getRiderMapRoute(orderId: Long): Single<Optional>

    fun resendReceipt(orderId: Long): Single<ApiError>

    /**
     * getRecentOrders is the caller of withCache with DeliveryCache.
     */
    fun getRecentOrders(forceRefresh: Boolean): Single<ApiError>

    /**
     * Each emission is one DomainOrderStateInfo poll, spaced by delay.
     */
    fun getOrderStateInfo(
        orderId: Long,
        delay: Long,
    ): Flowable<DomainOrderStateInfo>
}

