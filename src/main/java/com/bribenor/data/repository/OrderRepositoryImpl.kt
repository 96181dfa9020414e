/*
 * Implements the order repository over a remote OrderService and a local RiderDao, turning
 * responses into ApiError values (an ApiPayloadError holding domain data or an ApiCodedError
 * holding a code and message), Kotlin Result values, or polling streams. Rx methods move their
 * work to the io scheduler and delegate conversion to the small mapper, fallback and predicate
 * objects declared in the class. Suspend methods run on the injected dispatcher and turn thrown
 * exceptions into Result.failure. The two polling methods send one request per timer tick until a
 * stop predicate matches. Recent orders pass through a single in-memory DeliveryCache entry that a
 * forced refresh removes first.
 */
package com.bribenor.data.repository

import api.OrderService
import app.api.model2.ApiUserOrderListResponse
import app.api.model2.ApiUserOrderResponse
import app.api.model2.ComponentDataResponse
import app.api.model2.ApiMultiResponse as MultiResponse
import app.api.model2.ApiUserRecentOrderListResponse as RecentOrderListResponse
import app.api.model2.ApiReorderShortcutsResponse as ReorderShortcutsResponse
import app.api.model2.ApiResendReceiptResponse as ResendReceiptResponse
import app.api.model2.ShopDataResponse
import app.api.model2.ShopInfoResponse
import app.checkout.CheckoutItemType
import app.checkout.MultiComponent
import app.checkout.MultiItem
import app.component.ListComponent
import app.domain.result.ApiError
import app.domain.shop.Optional
import app.mapping4.toDomainModel
import app.mapping5.toDomainMapRoute
import app.mapping5.toEntity
import api.request.ApiCheckoutReorderRequest
import api.request.ApiCheckoutStatusRequest
import api.request.ApiItemReplacementRequest
import api.request.ApiThankYouHeaderRequest
import api.request.MultiRequest
import com.bribenor.data.database.dao.RiderDao
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.order.DomainUserOrder
import com.bribenor.domain.model.order.status.DomainOrderStateInfo
import com.bribenor.domain.model.order.status.DomainOrderStatus
import com.bribenor.domain.repository.CacheStrategy
import com.bribenor.domain.repository.OrderRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import order.tracking2.DomainMapRoute
import order.tracking2.DomainOrderTracking
import order.tracking2.OrderTrackingStatus
import recentorder.mapper.toDomainModel
import replacement.ItemsReplacement
import replacement.ReplacedItem
import route.MapRouteRelation
import timber.log.Timber

/**
 * The dispatcher is used only by the suspend methods; the Rx methods pick Schedulers.io()
 * themselves.
 */
internal class OrderRepositoryImpl(
    private val service: OrderService,
    private val riderDao: RiderDao,
    private val dispatcher: CoroutineDispatcher,
) : OrderRepository {

    companion object {
        /**
         * Success yields a payload holding the mapped order list, or an empty list when the
         * response has no orders; a failed response yields a coded error with the response's code
         * and message.
         */
        private object OrderListMapper :
            io.reactivex.rxjava3.functions.Function<ApiUserOrderListResponse, ApiError> {

            override fun apply(userOrderListResponse: ApiUserOrderListResponse): ApiError {
                return if (userOrderListResponse.isSuccess) {
                    val domainUserOrders = userOrderListResponse.orders?.map {
                        it.toDomainModel()
                    } ?: emptyList()

                    ApiError.ApiPayloadError(domainUserOrders)
                } else {
                    ApiError.ApiCodedError(
                        userOrderListResponse.errorCode,
                        userOrderListResponse.message
                    )
                }
            }
        }

        /**
         * Keeps only map entries whose key equals the value of some CheckoutItemType and whose
         * component is non-null and converts to a domain component; any other entry is dropped
         * instead of failing the whole response.
         */
        private object ComponentsMapper :
            io.reactivex.rxjava3.functions.Function<MultiResponse, List<MultiComponent>> {

            override fun apply(response: MultiResponse): List<MultiComponent> {
                val data = response.data ?: mapOf()
                // An empty or missing data map gives an empty list, so callers never receive null
                // here.
                return data.mapNotNull { (type, component) ->
                    val checkoutItemType =
                        CheckoutItemType.entries.firstOrNull { it.value == type } ?: return@mapNotNull null
                    val domainComponent = component?.toDomainComponent() ?: return@mapNotNull null

                    return@mapNotNull MultiComponent(
                        checkoutItemType,
                        domainComponent
                    )
                }
            }
        }

        /**
         * A missing order gives a coded error even when isSuccess is true, and an order that is
         * present still gives a coded error when isSuccess is false; only both together give a
         * payload.
         */
        private object UserOrderMapper :
            io.reactivex.rxjava3.functions.Function<ApiUserOrderResponse, ApiError> {

            override fun apply(response: ApiUserOrderResponse): ApiError {

                return when (val domainOrder = response.order) {
                    null -> {
                        ApiError.ApiCodedError(response.errorCode, response.message)
                    }
                    else -> {
                       when(response.isSuccess) {
                           true -> ApiError.ApiPayloadError(domainOrder.toDomainModel())
                           false -> ApiError.ApiCodedError(response.errorCode, response.message)
                       }
                    }
                }
            }
        }

        /**
         * Wraps the converted route in Optional so the Single always emits a value; the empty case
         * is produced by getRiderMapRoute's error handler.
         */
        private object RiderMapRouteMapper :
            io.reactivex.rxjava3.functions.Function<MapRouteRelation, Optional> {
            override fun apply(it: MapRouteRelation): Optional {
                return Optional(it.toDomainMapRoute())
            }
        }

    }

    /**
     * The three getOrders overloads differ only in the service query; all of them share the list
     * mapping and scheduling in handleOrderListResponse.
     */
    override fun getOrders(userId: Long): Single<ApiError> {
        return handleOrderListResponse(service.getOrders(userId))
    }

    override fun getOrders(slug: String): Single<ApiError> = handleOrderListResponse(service.getOrders(slug))

    override fun getOrders(page: Int, pageSize: Int): Single<ApiError> {
        return handleOrderListResponse(service.getOrders(page, pageSize))
    }

    override fun getOrderTrackingStateInfo(
        orderId: Long,
        delay: Long,
        initial: Boolean,
    ): Flowable<DomainOrderTracking> {
        // interval(0, delay) fires at once and then every delay milliseconds. For example, delay =
        // 5000 sends requests at 0 s, 5 s, 10 s and so on until the stop predicate matches.
        return Flowable.interval(0, delay, TimeUnit.MILLISECONDS)
            .flatMap {
                // flatMap subscribes to each tick's request without waiting for the previous one
                // to finish. The error fallback keeps a failed request from terminating the
                // polling stream.
                service.getOrderTracking(orderId)
                    .toFlowable()
                    .map(OrderTrackingMapper)
                    .onErrorResumeNext(OrderTrackingErrorFallback)
            }
            .takeUntil(OrderTrackingStopPredicate(initial))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Succeeds only when the response is marked successful and carries an order. Otherwise it
     * fails with the server message, or with a message naming the order id when the server sent
     * none.
     */
    override suspend fun getOrderSuspend(orderId: Long): Result<DomainUserOrder> =
        withContext(dispatcher) {
            try {
                val response = service.getOrderSuspend(orderId)

                return@withContext if (response.isSuccess && response.order != null) {
                    return@withContext Result.success(response.order.toDomainModel())
                } else {
                    Result.failure(Throwable(response.message ?: "Could not fetch order: $orderId"))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    override fun getOrder(orderId: Long): Single<ApiError> {
        return service.getOrder(orderId)
            .map(UserOrderMapper)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Items are sent in one batch request, and ComponentsMapper decides which returned components
     * survive.
     */
    override fun getCheckoutComponents(items: List<MultiItem>): Single<List<MultiComponent>> {
        return service.getCheckoutComponents(MultiRequest(items))
            .map(ComponentsMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun getReorderShortcuts(
        latitude: Double,
        longitude: Double,
        query: String?,
    ): Single<ApiError> {
        return handleReorderShortcutsResponse(
            service.getReorderShortcuts(latitude, longitude, query)
        )
    }

    /**
     * Reuses the order list mapping and then reduces the result to open orders; any non-list data
     * yields an empty list, not an error.
     */
    override fun getReorderHistoryByLocation(latitude: Double, longitude: Double): Single<List<DomainUserOrder>> {
        return handleOrderListResponse(service.getReorderHistoryByLocation(latitude, longitude))
            .map(OpenOrdersFilter)
    }

    override fun getThankYouHeaderComponents(orderId: Long): Single<ApiError> {
        // The request is built from the order id alone. Any error, from the network or from
        // mapping, becomes a coded error with "error_empty_data" and the throwable's message, so
        // the Single never errors.
        return service.getThankYouHeaderComponents(ApiThankYouHeaderRequest.generateRequest(orderId))
            .map { handleCrossSellResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data", it.message) }
    }

    override fun getCheckoutStatusComponent(cart: Cart): Single<ApiError> {
        val request = ApiCheckoutStatusRequest.generateRequest(cart)

        // Uses the same reorder handler as getCheckoutReorderComponent: the result depends only on
        // whether data converts to a component.
        return service.getCheckoutStatusComponent(request)
            .map { handleCheckoutReorderResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data", it.message) }
    }

    override fun getCheckoutReorderComponent(cart: Cart): Single<ApiError> {
        val request = ApiCheckoutReorderRequest.generateRequest(cart)

        return service.getCheckoutReorderComponent(request)
            .map { handleCheckoutReorderResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data", it.message) }
    }

    override suspend fun getItemsReplacement(orderId: Long): Result<ItemsReplacement> =
        withContext(dispatcher) {
            try {
                // A response that cannot be mapped to a replacement model is reported as a failure
                // naming the order id, separate from thrown exceptions.
                val itemReplacementsResponse = service.getItemReplacements(orderId)
                val itemsReplacement = itemReplacementsResponse.toDomainModel()
                return@withContext if (itemsReplacement != null) {
                    Result.success(itemsReplacement)
                } else {
                    Result.failure(Throwable("Could not get replacements for order: $orderId"))
                }
            } catch (e: Exception) {
                Timber.e(e)
                Result.failure(e)
            }
        }

    override suspend fun replaceItems(
        orderId: Long,
        replacements: List<ReplacedItem>,
        refunds: List<String>,
    ): Result<Boolean> = withContext(dispatcher) {
        try {
            // The service's return value is not inspected; any call that completes without
            // throwing is reported as success(true).
            service.replaceItems(
                orderId,
                ApiItemReplacementRequest.generateRequest(replacements, refunds)
            )
            Result.success(true)
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }

    override fun saveRiderMapRoute(orderId: Long, mapRoute: DomainMapRoute): Completable {
        // The route is stored as an entity tied to orderId, the same key getRiderMapRoute reads
        // with.
        return riderDao.insertRiderMapRoute(mapRoute.toEntity(orderId))
            .subscribeOn(Schedulers.io())
    }

    override fun getRiderMapRoute(orderId: Long): Single<Optional> {
        // Any error from the lookup or the mapping becomes an empty Optional, so callers test the
        // wrapped value instead of handling errors.
        return riderDao.getMapRoute(orderId)
            .map(RiderMapRouteMapper)
            .onErrorReturn { Optional(null) }
            .subscribeOn(Schedulers.io())
    }

    override fun resendReceipt(orderId: Long): Single<ApiError> {
        return service.resendReceipt(orderId)
            .map(ResendReceiptMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun getRecentOrders(forceRefresh: Boolean): Single<ApiError> {
        // Removing a fresh instance works because every RecentOrdersCacheInfo is equal to every
        // other, so this drops whatever entry is currently cached.
        if(forceRefresh) {
            DeliveryCache.remove(RecentOrdersCacheInfo())
        }

        // The right-hand side still calls the class property; the local name shadows the service
        // only from here on.
        val service = service.getRecentOrders()
            .map(RecentOrdersMapper)

        return service
            .withCache(RecentOrdersCacheInfo(), CacheStrategy.MEMORY)
            .subscribeOn(Schedulers.io())
    }

    override fun getOrderStateInfo(
        orderId: Long,
        delay: Long,
    ): Flowable<DomainOrderStateInfo> {
        // One instance is shared by the mapper and the error fallback, so empty data and failed
        // requests emit the same Error state.
        val errorStatus = DomainOrderStateInfo(DomainOrderStatus.Error)

        return Flowable.interval(0, delay, TimeUnit.MILLISECONDS)
            .flatMap {
                service.getOrderStateInfo(orderId)
                    .toFlowable()
                    .map(OrderStateInfoMapper(errorStatus))
                    .onErrorResumeNext(OrderStateErrorFallback(errorStatus))
            }
            .takeUntil(TerminalStatusFilter)
            .subscribeOn(Schedulers.io())
    }

    /**
     * subscribeOn affects where the upstream request is subscribed no matter where it sits in the
     * chain, so its position before map changes nothing.
     */
    private fun handleOrderListResponse(single: Single<ApiUserOrderListResponse>): Single<ApiError> {
        return single
            .subscribeOn(Schedulers.io())
            .map(OrderListMapper)
    }

    private fun handleReorderShortcutsResponse(single: Single<ReorderShortcutsResponse>): Single<ApiError> {
        return single
            .subscribeOn(Schedulers.io())
            .map(ReorderShortcutsMapper)
    }

    /**
     * On success with no data this returns a payload holding a placeholder ListComponent (empty
     * first argument, all others null) instead of an error; only a failed response gives a coded
     * error.
     */
    private fun handleCrossSellResponse(response: ComponentDataResponse): ApiError {
        return when (response.isSuccess) {
            true -> {
                val component = response.data?.toDomainComponent()
                    ?: ListComponent("", null, null, null, null, null, null, null)
                return ApiError.ApiPayloadError(component)
            }
            else -> {
                ApiError.ApiCodedError(response.errorCode, response.message)
            }
        }
    }

    /**
     * isSuccess is ignored here; the outcome depends only on whether data is present and converts
     * to a component.
     */
    private fun handleCheckoutReorderResponse(response: ComponentDataResponse): ApiError {

        return when (val component = response.data?.toDomainComponent()) {
            null -> {
                ApiError.ApiCodedError(response.errorCode, response.message)
            }
            else -> {
                ApiError.ApiPayloadError(component)
            }
        }
    }

    private object ReorderShortcutsMapper :
        io.reactivex.rxjava3.functions.Function<ReorderShortcutsResponse, ApiError> {

        /**
         * Success with no shops yields a payload holding an empty list.
         */
        override fun apply(reorderShortcutsResponse: ReorderShortcutsResponse): ApiError {
            return if (reorderShortcutsResponse.isSuccess) {
                val shortcuts = reorderShortcutsResponse.shops?.map { it.toDomainModel() } ?: emptyList()
                return ApiError.ApiPayloadError(shortcuts)
            } else {
                ApiError.ApiCodedError(
                    reorderShortcutsResponse.errorCode,
                    reorderShortcutsResponse.message
                )
            }
        }
    }

    /**
     * Serves as the cache key and the expiry descriptor for recent orders; timestamp and timeout
     * come from DeliveryCache.ExpiringEntry.
     */
    data class RecentOrdersCacheInfo(
        override val timestamp: Long = System.currentTimeMillis(),
        override val timeout: Long = 1000 * 60 * 60, // One hour
        ) : DeliveryCache.ExpiringEntry {

        // All instances denote the same cache entry, whatever their timestamps
        override fun equals(other: Any?): Boolean = other is RecentOrdersCacheInfo

        /**
         * A constant hash matches the equals override above, so all instances fall into the same
         * hash bucket and are found as the same entry.
         */
        override fun hashCode(): Int = 123
    }


    /**
     * When the response cannot be mapped, an error status is built from the response's error code,
     * using an empty code when none was sent.
     */
    private object OrderTrackingMapper :
        io.reactivex.rxjava3.functions.Function<ShopInfoResponse, DomainOrderTracking> {

        override fun apply(response: ShopInfoResponse): DomainOrderTracking {
            return response.toDomainModel() ?: DomainOrderTracking(
                status = OrderTrackingStatus.Error(response.errorCode ?: ""),
            )
        }
    }

    /**
     * A failed request becomes a single error status, so the polling stream in
     * getOrderTrackingStateInfo continues instead of terminating.
     */
    private object OrderTrackingErrorFallback :
        io.reactivex.rxjava3.functions.Function<Throwable, Flowable<DomainOrderTracking>> {

        override fun apply(it: Throwable): Flowable<DomainOrderTracking> {
            return Flowable.just(DomainOrderTracking(status = OrderTrackingStatus.Error()))
        }
    }

    /**
     * Used as the takeUntil predicate. Returning true makes the stream emit that tracking item and
     * then stop.
     */
    private class OrderTrackingStopPredicate(private val initial: Boolean) :
        Predicate<DomainOrderTracking> {

        override fun test(it: DomainOrderTracking): Boolean {
            return when {
                // If the flag is set (i.e. we want the first successful emission of a tracked
                // order) return true if the emitted status is a non-error status
                // Order is considered tracked if it has a non-error status.
                initial -> it.status !is OrderTrackingStatus.Error

                // Otherwise, wait for a named status (i.e. an actual status that represents the
                // order progression) before stopping the emission.
                else -> it.status is OrderTrackingStatus.NamedStatus
            }
        }
    }

    private object RecentOrdersMapper :
        io.reactivex.rxjava3.functions.Function<RecentOrderListResponse, ApiError> {
        /**
         * Success with no recent orders yields a payload holding an empty list; a failed response
         * yields a coded error.
         */
        override fun apply(response: RecentOrderListResponse): ApiError {

            return when (response.isSuccess) {
                true -> {

                    val recentOrders = response.recentOrders?.map { it.toDomainModel() } ?: listOf()

                    return ApiError.ApiPayloadError(recentOrders)
                }
                else -> {
                    ApiError.ApiCodedError(response.errorCode, response.message)
                }
            }
        }

    }

    /**
     * The unchecked cast assumes the payload is the order list built by OrderListMapper. Null data
     * gives an empty list.
     */
    private object OpenOrdersFilter : io.reactivex.rxjava3.functions.Function<ApiError, List<DomainUserOrder>> {
        override fun apply(userOrderListResource: ApiError): List<DomainUserOrder> {
            @Suppress("UNCHECKED_CAST")
            return (userOrderListResource.data as List<DomainUserOrder>?)
                ?.filter { it.isOpen } ?: listOf()
        }
    }

    private class OrderStateInfoMapper(private val errorStatus: DomainOrderStateInfo) :
        io.reactivex.rxjava3.functions.Function<ShopDataResponse, DomainOrderStateInfo> {

        /**
         * A response with missing or unmappable data falls back to the shared error state instead
         * of throwing.
         */
        override fun apply(response: ShopDataResponse): DomainOrderStateInfo {

            return response
                .data
                ?.toDomainModel()
                ?: errorStatus
        }
    }

    private class OrderStateErrorFallback(private val errorStatus: DomainOrderStateInfo) :
        io.reactivex.rxjava3.functions.Function<Throwable, Flowable<DomainOrderStateInfo>> {

        override fun apply(it: Throwable): Flowable<DomainOrderStateInfo> {
            return Flowable.just(errorStatus)
        }
    }

    /**
     * Marks the state that ends polling in getOrderStateInfo.
     */
    private object TerminalStatusFilter : Predicate<DomainOrderStateInfo> {
        override fun test(it: DomainOrderStateInfo): Boolean {
            return it.status is DomainOrderStatus.TerminalStatus
        }
    }

    /**
     * Three outcomes: a payload when the response succeeds and the receipt data maps; a coded
     * "error_empty_data" with no message when it succeeds without usable data; otherwise the
     * server's code and message.
     */
    private object ResendReceiptMapper : io.reactivex.rxjava3.functions.Function<ResendReceiptResponse, ApiError> {
        override fun apply(response: ResendReceiptResponse): ApiError {

            return when(response.isSuccess) {
                true -> {
                    val receipt = response.data?.toDomainModel()

                    return if (receipt != null) {
                        ApiError.ApiPayloadError(receipt)
                    } else {
                        ApiError.ApiCodedError("error_empty_data")
                    }

                }
                else -> {
                    ApiError.ApiCodedError(response.errorCode, response.message)
                }
            }
        }

    }
}
