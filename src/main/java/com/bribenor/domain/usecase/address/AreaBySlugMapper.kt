/*
 * Maps a cities response to the first area, across all cities in list order, whose aliases contain
 * the slug, wrapped as a payload.
 */
package com.bribenor.domain.usecase.address

import app.domain.result.ApiError
import city.DomainCity
import io.reactivex.rxjava3.functions.Function

class AreaBySlugMapper(private val slug: String) : Function<ApiError, ApiError> {
    override fun apply(response: ApiError): ApiError {
        (response.data as List<DomainCity>?)?.let {
            val area = it
                .asSequence()
                .flatMap { city ->
                    city.areas.asSequence()
                }
                .firstOrNull { area ->
                    area.aliases.contains(slug)
                }
            // No match and null data both give the same "error_empty_data" coded error.
            return area?.let { a ->
                ApiError.ApiPayloadError(a)
            } ?: ApiError.ApiCodedError("error_empty_data")
        }
        return ApiError.ApiCodedError("error_empty_data")
    }
}
