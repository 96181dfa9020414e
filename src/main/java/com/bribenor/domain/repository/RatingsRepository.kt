/*
 * Declares the order and shop ratings. Rating an order has both a Single form and a suspend form.
 */
package com.bribenor.domain.repository

import app.domain.result.ApiError
import com.bribenor.domain.model.rating.order.DomainOrderRating
import io.reactivex.rxjava3.core.Single

/**
 * Written from its implementation, OrderRatingRepositoryImpl: the members it overrides.
 */
interface RatingsRepository {
    fun getOrderRating(orderId: Long): Single<ApiError>

    suspend fun getOrderRatingSuspended(orderId: Long): Result<DomainOrderRating>

    /**
     * The user's own ratings are paged by page and page size.
     */
    fun getRatings(page: Int, pageSize: Int): Single<ApiError>

    /**
     * Shop ratings add a nullable filter and coordinates to the same paging.
     */
    fun getShopRatings(shopId: Long, filter: String?, latitude: Double?, longitude: Double?,
                                page: Int, pageSize: Int): Single<ApiError>

    fun submitOrderRating(orderId: Long, rating: DomainOrderRating): Single<ApiError>

    /**
     * Unlike the Single form, this returns the DomainOrderRating back inside a Result.
     */
    suspend fun submitOrderRatingSuspended(orderId: Long,
                                                    rating: DomainOrderRating): Result<DomainOrderRating>
}

