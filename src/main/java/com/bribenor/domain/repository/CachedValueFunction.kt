/*
 * Turns an Optional cache lookup into a Single. A present value is emitted at once. An absent one
 * subscribes to thisWithCache, passes its result to repository.set, then emits it.
 */
package com.bribenor.domain.repository

import app.domain.shop.Optional
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class CachedValueFunction(private val thisWithCache: Single<Any>, private val repository: CachingRepository) :
        Function<Optional, SingleSource<Any>> {
    override fun apply(it: Optional): SingleSource<Any> {
        return if (it.value != null) {
            Single.just(it.value!!)
        } else {
            // thisWithCache is only reached on this branch, so a cache hit starts no fetch.
            thisWithCache.flatMap(SetAndEmitFunction(repository))
        }
    }

    class SetAndEmitFunction(private val repository: CachingRepository) : Function<Any, SingleSource<Any>> {
        override fun apply(it: Any): SingleSource<Any> {
            repository.set(it)
            return Single.just(it)
        }

    }

}
