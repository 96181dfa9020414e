/*
 * Turns an address list into a payload holding its first element, or an "error_empty_data" coded
 * error when the list is empty.
 */
package com.bribenor.domain.usecase.address

import app.domain.result.ApiError
import com.bribenor.domain.model.address.DomainAddress
import io.reactivex.rxjava3.functions.Function

object FirstAddressMapper: Function<List<DomainAddress>, ApiError> {
    override fun apply(addresses: List<DomainAddress>): ApiError {
        return addresses.firstOrNull()?.let { ApiError.ApiPayloadError(it) }
            ?: ApiError.ApiCodedError("error_empty_data")
    }
}
