package com.bribenor.data.mapper.response

import app.api.ApiResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.domain.result.ApiError

/**
 * Maps the response on the IO scheduler: a successful response becomes a success result,
 * any other one an [ApiError.ApiCodedError] with the response's error code and message.
 */
fun Single<ApiResponse>.handleBaseResponse(): Single<ApiError> = this.subscribeOn(Schedulers.io())
    .map(BaseResponseToResult)
