/*
 * Unwraps a response's data as an address list; null data gives an empty list instead of an error.
 */
package com.bribenor.domain.usecase.address

import app.domain.result.ApiError
import com.bribenor.domain.model.address.DomainAddress
import io.reactivex.rxjava3.functions.Function

object PredictionsMapper : Function<ApiError, List<DomainAddress>> {
    override fun apply(response: ApiError): List<DomainAddress> {
        return (response.data as List<DomainAddress>?) ?: listOf()
    }
}
