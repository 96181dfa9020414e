/*
 * Exposes order and shop rating operations by passing them to a ratings repository and an order
 * repository. The RxJava methods return Single streams, while the suspend methods return Kotlin
 * Result values. Nullable identifiers are checked first and turned into an error of the matching
 * kind instead of reaching the repository.
 */
package com.bribenor.domain.usecase.ratings

import com.bribenor.domain.model.rating.order.DomainOrderRating
import com.bribenor.domain.repository.OrderRepository
import com.bribenor.domain.repository.RatingsRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.order.summary.RateableOrder
import app.domain.result.ApiError

class RatingsUseCaseImpl(
    private val ratingsRepository: RatingsRepository,
    private val orderRepositoryNew: OrderRepository,
) : RatingsUseCase {
    override fun getOrderRating(orderId: Long): Single<ApiError> {
        return ratingsRepository.getOrderRating(orderId)
    }

    // Loads the rating and the order in parallel; an order failure takes precedence over a rating failure.
    override suspend fun getRateableOrder(orderId: Long): Result<RateableOrder> = coroutineScope {
        // Both requests start before the first await, so they run concurrently inside
        // coroutineScope.
        val ratingDeferred = async { ratingsRepository.getOrderRatingSuspended(orderId) }
        val orderDeferred = async { orderRepositoryNew.getOrderSuspend(orderId) }

        // Awaiting the rating first does not hold back the order load, because both are already
        // running.
        val ratingResult = ratingDeferred.await()
        val orderResult = orderDeferred.await()

        when {
            orderResult.exceptionOrNull() != null -> Result.failure(orderResult.exceptionOrNull()!!)
            ratingResult.exceptionOrNull() != null -> Result.failure(ratingResult.exceptionOrNull()!!)
            else -> Result.success(
                RateableOrder(
                    orderRating = ratingResult.getOrThrow(),
                    userOrder = orderResult.getOrThrow(),
                )
            )
        }
    }

    override fun getRatings(page: Int, pageSize: Int): Single<ApiError> {
        return ratingsRepository.getRatings(page, pageSize)
    }

    override fun getShopRatings(
        shopId: Long?,
        query: String?,
        latitude: Double?,
        longitude: Double?,
        page: Int,
        pageSize: Int
    ): Single<ApiError> {
        // A null shopId yields an erroring Single rather than a thrown exception, so callers
        // receive the failure through onError.
        if(shopId == null) {
            return Single.error(
                Throwable("shopId could not be null")
            )
        }

        return ratingsRepository.getShopRatings(
            shopId = shopId,
            filter = query,
            latitude = latitude,
            longitude = longitude,
            page = page,
            pageSize = pageSize
        )
    }

    override fun submitOrderRating(orderId: Long?, rating: DomainOrderRating?): Single<ApiError> {
        // Either null argument produces the same message, so the caller cannot tell which one was
        // missing.
        if(orderId == null || rating == null) {
            return Single.error(Throwable("orderId or rating should not be null"))
        }

        return ratingsRepository.submitOrderRating(orderId, rating)
    }

    override suspend fun submitOrderRatingSuspended(
        orderId: Long?,
        rating: DomainOrderRating?,
    ): Result<DomainOrderRating> {
        // Matches the Rx check but reports the null case as a failed Result, so the repository is
        // never called without both values.
        if (orderId == null || rating == null) {
            return Result.failure(Throwable("orderId or rating should not be null"))
        }
        return ratingsRepository.submitOrderRatingSuspended(orderId, rating)
    }
}
