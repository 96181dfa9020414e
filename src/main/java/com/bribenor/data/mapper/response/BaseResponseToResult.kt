/*
 * An RxJava mapping function that turns an ApiResponse into ApiError: ApiPayloadError(true) when
 * isSuccess holds, otherwise ApiCodedError carrying the response's errorCode and message.
 */
package com.bribenor.data.mapper.response

import app.api.ApiResponse
import io.reactivex.rxjava3.functions.Function
import app.domain.result.ApiError

object BaseResponseToResult : Function<ApiResponse, ApiError> {

    override fun apply(baseResponse: ApiResponse): ApiError {
        if (baseResponse.isSuccess) {
            return ApiError.ApiPayloadError(true)
        }

        return ApiError.ApiCodedError(baseResponse.errorCode, baseResponse.message)
    }
}
