package com.bribenor.data.repository

import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.repository.CacheStrategy
import io.reactivex.rxjava3.core.Single

/**
 * Serves a Single from DeliveryCache's single-value cache (missing from the tree; written from its
 * caller, OrderRepositoryImpl.getRecentOrders, and DeliveryCache's ExpiringEntry store). With
 * MEMORY a live cached value is emitted without subscribing upstream, otherwise the upstream value
 * is stored on success; any other strategy leaves the Single as it is.
 */
fun <T : Any> Single<T>.withCache(cacheInfo: DeliveryCache.ExpiringEntry, cacheStrategy: CacheStrategy): Single<T> =
    when (cacheStrategy) {
        CacheStrategy.MEMORY -> Single.defer {
            DeliveryCache.get<T>(cacheInfo)?.let { Single.just(it) }
                ?: doOnSuccess { DeliveryCache.set(cacheInfo, it) }
        }
        else -> this
    }
