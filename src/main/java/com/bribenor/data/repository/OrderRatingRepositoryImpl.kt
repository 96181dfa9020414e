/*
 * Adapts the rating endpoints of OrderRatingApi to RatingsRepository in two styles: RxJava Singles
 * that emit an ApiError value (an ApiPayloadError wrapping a domain model, or an ApiCodedError),
 * and suspend functions that return a Kotlin Result. Single methods subscribe on the io scheduler,
 * and suspend methods switch to the injected dispatcher. Order-rating responses from both styles
 * pass through shared private helpers. These helpers unwrap the nested rating, map it to
 * DomainOrderRating and fall back to the code "error_empty_data" when either step yields null.
 * Paged rating lists are converted by RatingExtendedResponseMapper.
 */
package com.bribenor.data.repository

import api.OrderRatingApi
import app.domain.result.ApiError
import app.domain.shoprating.DomainShopRating
import app.mapping4.toApiModel
import app.mapping4.toDomainModel
import app.api.model2.ApiOrderRatingResponse as OrderRatingResponse
import com.bribenor.domain.model.rating.order.DomainOrderRating
import com.bribenor.domain.repository.RatingsRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Implementation of [com.bribenor.domain.repository.RatingsRepository]
 */

class OrderRatingRepositoryImpl(private val service: OrderRatingApi,
                                private val dispatcher: CoroutineDispatcher) : RatingsRepository {

    /**
     * A non-success response becomes a coded error with the server's code and message. A success
     * still yields the coded "error_empty_data" when no rating can be mapped. Failures of the call
     * itself reach subscribers as Single errors, not as ApiError values.
     */
    override fun getOrderRating(orderId: Long): Single<ApiError> =
        service.getOrderRating(orderId).map {
            if (it.isSuccess) {
                getOrderRatingResponse(it)
            } else {
                ApiError.ApiCodedError(it.errorCode, it.message)
            }
        }.subscribeOn(Schedulers.io())

    override suspend fun getOrderRatingSuspended(orderId: Long): Result<DomainOrderRating> {
        return withContext(dispatcher) {
            try {
                // An Exception thrown by this call or by the mapping below is caught and returned
                // as a failed Result instead of propagating.
                val response = service.getOrderRatingSuspend(orderId)
                when (response.isSuccess) {
                    true -> {
                        getOrderRatingResult(response)
                    }
                    false -> {
                        Result.failure(Throwable(
                            response.message?: "Could not fetch rating for order: $orderId"))
                    }
                }
            } catch(e: Exception) {
                Result.failure(e)
            }
        }
    }

    override fun getRatings(page: Int, pageSize: Int): Single<ApiError> =
        service.getRatings(page, pageSize).map(RatingExtendedResponseMapper).subscribeOn(Schedulers.io())

    override fun getShopRatings(shopId: Long, filter: String?, latitude: Double?, longitude: Double?,
                                page: Int, pageSize: Int): Single<ApiError> =
        service.getShopRatings(shopId, filter, latitude, longitude, pageSize, page)
            .subscribeOn(Schedulers.io()).map {
                it.toDomainModel()?.let { domainShopRating: DomainShopRating ->
                    ApiError.ApiPayloadError(domainShopRating)
                } ?: ApiError.ApiCodedError(it.errorCode, it.message)
            }

    override fun submitOrderRating(orderId: Long, rating: DomainOrderRating): Single<ApiError> =
        service.submitOrderRating(orderId, rating.toApiModel()).map {
            if (it.isSuccess) {
                getOrderRatingResponse(it)
            } else {
                ApiError.ApiCodedError(it.errorCode, it.message)
            }
        }.subscribeOn(Schedulers.io())

    override suspend fun submitOrderRatingSuspended(orderId: Long,
                                                    rating: DomainOrderRating): Result<DomainOrderRating> {
        return withContext(dispatcher) {
            try {
                val response = service.submitOrderRatingSuspend(orderId, rating.toApiModel())
                when (response.isSuccess) {
                    true -> {
                        getOrderRatingResult(response)
                    }
                    false -> {
                        Result.failure(Throwable(response.message ?: "Could not submit order rating"))
                    }
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /**
     * The payload is returned from inside the nested lets only when both the rating and its domain
     * mapping are non-null. Every other path falls through to the empty-data code.
     */
    private fun getOrderRatingResponse(apiRating: OrderRatingResponse): ApiError {
        apiRating.rating?.let {
            it.toDomainModel()?.let { domainOrderRating ->
                return ApiError.ApiPayloadError(domainOrderRating)
            }
        }
        return ApiError.ApiCodedError("error_empty_data")
    }

    /**
     * This is the Result counterpart of getOrderRatingResponse, with the same null handling. A
     * null rating or a null mapping becomes a failure whose message is "error_empty_data".
     */
    private fun getOrderRatingResult(apiRating: OrderRatingResponse): Result<DomainOrderRating> {
        return apiRating.rating?.let {
                    it.toDomainModel()?.let { domainOrderRating ->
                        Result.success(domainOrderRating)
                    }
                } ?: Result.failure(Throwable("error_empty_data"))
    }
}
