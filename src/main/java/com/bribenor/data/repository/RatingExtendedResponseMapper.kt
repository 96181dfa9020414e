/*
 * Converts a ratings-list response into an ApiError value for RxJava map calls: the mapped domain
 * model as payload on success, otherwise the response's error code and message.
 */
package com.bribenor.data.repository

import app.api.model2.RatingExtendedResponse
import app.domain.result.ApiError
import app.mapping4.toDomainModel
import io.reactivex.rxjava3.functions.Function

internal object RatingExtendedResponseMapper : Function<RatingExtendedResponse, ApiError> {

    override fun apply(apiRatingExtendedResponse: RatingExtendedResponse): ApiError {
        if (apiRatingExtendedResponse.isSuccess) {
            return ApiError.ApiPayloadError(apiRatingExtendedResponse.toDomainModel())
        } else {
            return ApiError.ApiCodedError(apiRatingExtendedResponse.errorCode,
                apiRatingExtendedResponse.message)
        }
    }
}
