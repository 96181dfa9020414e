/*
 * Forwards component requests to ComponentRepository without changing arguments or results. The
 * two getComponent overloads differ only in whether a url is sent along with the JSON body.
 */
package com.bribenor.domain.usecase

import com.google.gson.JsonElement
import com.bribenor.domain.repository.ComponentRepository
import app.domain.result.ApiError
import io.reactivex.rxjava3.core.Single

class ComponentUseCase(private val repository: ComponentRepository) {

    fun getComponent(url: String, body: JsonElement): Single<ApiError> {
        return repository.getComponents(url, body)
    }

    fun urlFetch(url: String): Single<ApiError> {
        return repository.urlFetch(url)
    }

    fun getComponent(body: JsonElement): Single<ApiError> {
        return repository.getComponents(body)
    }

}
