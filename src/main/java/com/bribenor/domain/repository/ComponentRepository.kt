package com.bribenor.domain.repository

import app.domain.result.ApiError
import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Single

/**
 * Written from its implementation, ComponentRepositoryImpl: the members it overrides.
 */
interface ComponentRepository {
    fun getComponents(body: JsonElement): Single<ApiError>

    fun getComponents(
        url: String,
        body: JsonElement
    ): Single<ApiError>

    fun urlFetch(url: String): Single<ApiError>
}

