package com.bribenor.data.repository

import addon.api.ApiShop
import api.ShopCatalogApi
import api.request.ApiDynamicHeaderRequest
import api.request.ApiShopListRequest
import app.api.model2.ComponentDataResponse
import app.component.ListComponent
import app.domain.result.ApiError
import app.shop.FavoriteShop
import app.tracing.TraceHandler
import badge.toDomainModel
import com.bribenor.data.database.dao.PopularItemsDao
import com.bribenor.domain.model.models_from_main_project.DomainRatingsInfo
import com.bribenor.domain.model.shopList.Filter
import com.bribenor.domain.repository.ShopListRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The shop list data source (AppRepositoryModule builds it). Missing from the tree; written from
 * the interface's callers and its sibling ComponentRepositoryImpl (same components endpoint, same
 * response handling). The shop-list request has no weekend flag, so isWeekend is not sent; the
 * other values go to the request's parameters in the order the interactors fill them
 * (name = area slug, sort = metadata, weekendCategory = view, isOpenNow = first load).
 */
class ShopListRepositoryImpl(
    private val service: ShopCatalogApi,
    private val dispatcher: CoroutineDispatcher,
    private val popularItemsDao: PopularItemsDao,
    private val performanceTracker: TraceHandler
) : ShopListRepository {

    private fun handleComponentResponse(response: ComponentDataResponse): ApiError {
        return if (response.isSuccess) {
            ApiError.ApiPayloadError(response.data?.toDomainComponent()
                ?: ListComponent("", null, null, null, null, null, null, null))
        } else {
            ApiError.ApiCodedError(code = response.errorCode, message = response.message)
        }
    }

    override fun getHeaderComponents(lat: Double?, lng: Double?, pageType: String): Single<ApiError> {
        return service.getHeaderComponents(ApiDynamicHeaderRequest.generateRequest(lat, lng, pageType))
            .subscribeOn(Schedulers.io())
            .map { response -> handleComponentResponse(response) }
    }

    override fun getShopListComponents(
        lat: Double?,
        lng: Double?,
        name: String?,
        filters: List<Filter>,
        sort: String?,
        isWeekend: Boolean,
        weekendCategory: String?,
        isOpenNow: Boolean
    ): Single<ApiError> {
        return service.getShopListComponents(
            ApiShopListRequest.generateRequest(
                latitude = lat,
                longitude = lng,
                slug = name,
                filters = filters,
                metadata = sort,
                view = weekendCategory,
                loaded = isOpenNow
            )
        )
            .subscribeOn(Schedulers.io())
            .map { response -> handleComponentResponse(response) }
    }

    /**
     * The caller passes a wait in milliseconds (FavoritesViewModel's FAVORITE_SHOPS_DELAY); the
     * favorites endpoint takes no paging. A failed request or missing data becomes a failure.
     */
    override suspend fun getFavoriteShops(delayMillis: Long): Result<List<FavoriteShop>> = withContext(dispatcher) {
        try {
            delay(delayMillis)
            val response = service.getFavoriteShops()
            response.favoriteShops?.takeIf { response.isSuccess }?.let { shops ->
                Result.success(shops.map { it.toFavoriteShop() })
            } ?: Result.failure(Exception(response.errorCode ?: response.message))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun ApiShop.toFavoriteShop() = FavoriteShop(
        id = id ?: -1,
        name = title.orEmpty(),
        cuisineName = basicCuisine.orEmpty(),
        logoUrl = logo,
        logoBlurHash = logoBlurHash,
        isFavorite = isFavorite ?: false,
        isOpen = isOpen ?: false,
        isNew = isNew ?: false,
        badge = badges?.firstNotNullOfOrNull { it.toDomainModel() },
        ratingsInfo = DomainRatingsInfo(average = averageRating ?: 0.0, total = ratingsNum ?: 0),
        _deliveryEta = deliveryEta,
        _deliveryMessage = deliveryCustomMessage
    )
}
