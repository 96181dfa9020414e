package com.bribenor.domain.repository

import app.domain.result.ApiError
import com.bribenor.domain.cache.DeliveryCache
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

/**
 * Stores the source thisWith, not the emitted value. An ApiError is stored only when it is an
 * ApiPayloadError; any other value always is.
 */
class StoreInCacheConsumer(private val thisWith: Single<Any>, private val keyInfo: DeliveryCache.ExpiringEntry) : Consumer<Any> {

    override fun accept(it: Any) {
        if (it is ApiError) {
            // Results of this type are only saved in cache when they are payload results
            if (it is ApiError.ApiPayloadError) {
                DeliveryCache.set(keyInfo, thisWith)
            }
        } else {
            DeliveryCache.set(keyInfo, thisWith)
        }
    }

}
