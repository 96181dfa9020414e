/*
 * Declares rating reads and submissions in two styles: RxJava Single members, and suspend members
 * that return Kotlin's Result.
 */
package com.bribenor.domain.usecase.ratings

import app.domain.result.ApiError
import app.order.summary.RateableOrder
import com.bribenor.domain.model.rating.order.DomainOrderRating
import io.reactivex.rxjava3.core.Single

/**
 * Order and shop ratings. Written from its implementation, RatingsUseCaseImpl.
 */
interface RatingsUseCase {

    fun getOrderRating(orderId: Long): Single<ApiError>

    suspend fun getRateableOrder(orderId: Long): Result<RateableOrder>

    fun getRatings(page: Int, pageSize: Int): Single<ApiError>

    fun getShopRatings(shopId: Long?, query: String?, latitude: Double?, longitude: Double?, page: Int, pageSize: Int): Single<ApiError>

    /**
     * orderId and rating are nullable here, so implementations must handle null themselves.
     */
    fun submitOrderRating(orderId: Long?, rating: DomainOrderRating?): Single<ApiError>

    suspend fun submitOrderRatingSuspended(orderId: Long?, rating: DomainOrderRating?): Result<DomainOrderRating>
}

