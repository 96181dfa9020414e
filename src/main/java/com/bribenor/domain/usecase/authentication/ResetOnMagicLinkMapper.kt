/*
 * Result mapper for magic-link login: if resetDataOnError is set and the result is a coded error,
 * it resets login data; either way the result is returned unchanged.
 */
package com.bribenor.domain.usecase.authentication

import app.domain.result.ApiError
import io.reactivex.rxjava3.functions.Function

internal class ResetOnMagicLinkMapper(
    private val resetDataOnError: Boolean,
    private val useCase: AuthenticationUseCaseImpl
) : Function<ApiError, ApiError> {

    override fun apply(userResource: ApiError): ApiError = if (resetDataOnError && userResource is ApiError.ApiCodedError) {
        useCase.resetLoginData()
        userResource
    } else {
        userResource
    }
}
