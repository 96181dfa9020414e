package com.bribenor.domain.repository

import app.domain.result.ApiError
import app.shop.FavoriteShop
import com.bribenor.domain.model.shopList.Filter
import io.reactivex.rxjava3.core.Single

/**
 * The shop list data source. Missing from the tree; written from its callers (ShopListUseCaseImpl,
 * FavoriteShopsUseCaseImpl, AppRepositoryModule), with only the members they call.
 */
interface ShopListRepository {

    fun getHeaderComponents(lat: Double?, lng: Double?, pageType: String): Single<ApiError>

    fun getShopListComponents(
        lat: Double?,
        lng: Double?,
        name: String?,
        filters: List<Filter>,
        sort: String?,
        isWeekend: Boolean,
        weekendCategory: String?,
        isOpenNow: Boolean
    ): Single<ApiError>

    suspend fun getFavoriteShops(delayMillis: Long): Result<List<FavoriteShop>>
}
