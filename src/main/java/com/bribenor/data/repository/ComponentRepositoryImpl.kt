/*
 * Fetches components and URL results through ComponentService, subscribing on the io scheduler and
 * converting each response into an ApiError. Both getComponents overloads share
 * handleComponentResponse, which maps response data to a domain component, while urlFetch only
 * reports success as ApiPayloadError(true).
 */
package com.bribenor.data.repository

import api.ComponentService
import app.api.ApiResponse
import app.api.model2.ComponentDataResponse
import app.component.ListComponent
import app.domain.result.ApiError
import com.google.gson.JsonElement
import com.bribenor.domain.repository.ComponentRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ComponentRepositoryImpl(
    private val service: ComponentService
) : ComponentRepository {
    /**
     * A successful response with null data still counts as success and yields a ListComponent
     * built from fixed arguments; a failure keeps the server's errorCode and message.
     */
    private fun handleComponentResponse(response: ComponentDataResponse): ApiError {
        System.err.println(response);
        if (response.isSuccess) {
            return ApiError.ApiPayloadError(response.data?.toDomainComponent()
                ?: ListComponent("", null, null, null, null, null, null, null))
        } else {
            return ApiError.ApiCodedError(
                code = response.errorCode,
                message = response.message
            )
        }
    }

    private fun handleUrlResponse(response: ApiResponse): ApiError {
        return if (response.isSuccess)
            ApiError.ApiPayloadError(true)
        else
            ApiError.ApiCodedError(response.errorCode, response.message)
    }

    override fun getComponents(body: JsonElement): Single<ApiError> {
        return service.getComponents(body)
            .subscribeOn(Schedulers.io())
            .map { response ->
                handleComponentResponse(response)
            }
    }
    /**
     * Same path as the body-only overload, but the request is sent to the given url.
     */
    override fun getComponents(
        url: String,
        body: JsonElement
    ): Single<ApiError> {
        return service.getComponents(url, body)
            .subscribeOn(Schedulers.io())
            .map { response ->
                handleComponentResponse(response)
            }
    }

    /**
     * A failure of the request itself reaches the caller as onError, not as ApiCodedError.
     */
    override fun urlFetch(url: String): Single<ApiError> {
        return service.urlFetch(url).subscribeOn(Schedulers.io())
            .map { response ->
                handleUrlResponse(response)
            }
    }
}
