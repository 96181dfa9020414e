package com.bribenor.domain.repository

import app.domain.shop.Optional
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Unlike CachedValueFunction, a hit still passes thisWithCache to storeLatest, although this
 * function does not subscribe it on that path.
 */
class LatestCacheFunction(private val thisWithCache: Single<Any>, private val repository: CachingRepository) :
        Function<Optional, SingleSource<Any>> {
    override fun apply(it: Optional): SingleSource<Any> {
        return if (it.value != null) {
            // Cache is already initialized: keep the latest source and emit the cached value
            repository.storeLatest(thisWithCache)
            Single.just(it.value!!)
        } else {
            // If cache is empty we propagate network response
            thisWithCache.flatMap(SetLatestFunction(repository))
        }
    }

    class SetLatestFunction(private val repository: CachingRepository) : Function<Any, SingleSource<Any>> {
        override fun apply(it: Any): SingleSource<Any> {
            // The value is set before it is emitted, so subscribers only see values already
            // stored.
            repository.set(it)
            return Single.just(it)
        }

    }

}
