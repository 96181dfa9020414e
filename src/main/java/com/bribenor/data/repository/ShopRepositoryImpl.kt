/*
 * Adapts ShopApi calls into repository results. Each Rx method builds a request from its
 * arguments, converts the response through a private handle function into an ApiError value, and
 * subscribes on the IO scheduler. Success becomes ApiPayloadError wrapping the domain payload, and
 * a server failure becomes ApiCodedError with the server's code and message. Any thrown error
 * becomes ApiCodedError("error_empty_data"), so those Singles emit a value instead of failing.
 * setFavoriteShop instead returns a Kotlin Result on the injected dispatcher, and getStoredCart
 * hands its response to StoredCartMapper with no error fallback.
 */
package com.bribenor.data.repository

import api.ShopApi
import app.cartstore.StoredCart
import app.domain.catalog.CatalogModel
import com.bribenor.data.mapper.response.handleBaseResponse
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.repository.ShopProfileRepository
import app.component.LabelTextComponent
import app.Action2 as Action
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.data.catalog.MenuResponse
import api.request.ApiCartRequest
import api.request.ApiConsentRequest
import api.request.ApiShopProfileHeaderRequest
import api.request.ApiDeliveryTiersCostRequest as DeliveryTiersCostRequest
import api.request.toRequest
import app.api.model2.ComponentDataResponse
import app.api.model2.ApiRemindersResponse as RemindersResponse
import app.api.model2.SearchAutocompleteResponse2 as SearchAutocompleteResponse
import app.api.model2.SearchResponse
import app.domain.result.ApiError
import search.toDomainModel

/**
 * In the shown code, dispatcher is used only by setFavoriteShop, and service supplies every
 * network call.
 */
class ShopRepositoryImpl(
    private val service: ShopApi,
    private val dispatcher: CoroutineDispatcher
) : ShopProfileRepository {

    /**
     * onErrorReturn sits after map, so an exception thrown while converting the response turns
     * into the same coded error as a network failure.
     */
    override fun getCatalog(url: String): Single<ApiError> {
        return service.getCatalog(url)
            .map { handleCatalogResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data") }
    }

    override fun getShopProfileHeaderComponents(cart: Cart, addonGroupedId: String?): Single<ApiError> {
        return service.getShopProfileHeaderComponents(
            ApiShopProfileHeaderRequest.generateRequest(
                cart,
                addonGroupedId
            )
        )
            .map { handleComponentsResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data") }
    }

    /**
     * Reuses the header components endpoint with no addon group and the SHOP_PROFILE_BOTTOM
     * section, so the result goes through the same component handling as the header.
     */
    override fun getShopProfileBottomComponents(cart: Cart): Single<ApiError> {
        return service.getShopProfileHeaderComponents(
            ApiShopProfileHeaderRequest.generateRequest(
                cart,
                null,
                ApiShopProfileHeaderRequest.ShopProfileSection.SHOP_PROFILE_BOTTOM
            )
        )
            .map { handleComponentsResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data") }
    }

    override fun getReminders(cart: Cart): Single<ApiError> {
        return service.getReminders(cart)
            .map { handleRemindersResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data") }
    }

    override fun getConsentComponent(consent: String): Single<ApiError> {
        return service.getConsentComponent(ApiConsentRequest.generateRequest(consent))
            .map { handleConsentResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data") }
    }

    override fun getSearchAutocompleteResults(
        term: String,
        shopId: Long
    ): Single<ApiError> {
        return service.getSearchAutocompleteResults(
            shopId,
            term
        )
            .map { handleSearchAutocompleteResultsResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data") }
    }

    override fun getSearchResults(
        term: String,
        shopId: Long,
        filter: String?,
        latitude: Double?,
        longitude: Double?
    ): Single<ApiError> {
        return service.getSearchResults(
            shopId,
            term,
            filter,
            latitude,
            longitude
        )
            .map { handleSearchResultsResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data") }
    }

    /**
     * The delivery tiers response is read as component data, so a success whose data converts to
     * nothing yields the error_empty_data code.
     */
    override fun getDeliveryTiersCost(shopId: Long, lat: Double, lng: Double): Single<ApiError> {
        return service.getDeliveryTiersCost(
            DeliveryTiersCostRequest.generateRequest(
                shopId,
                lat,
                lng
            )
        )
            .map { handleComponentsResponse(it) }
            .subscribeOn(Schedulers.io())
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data") }
    }

    /**
     * Here, success and error handling come from handleBaseResponse, and this method sets no
     * scheduler or error fallback of its own.
     */
    override fun deleteCart(cartId: Long): Single<ApiError> =
        service.deleteCart(ApiCartRequest(cartId)).handleBaseResponse()

    override fun setFavoriteRestaurant(shopId: Long, action: Action): Single<ApiError> =
        service.setFavoriteRestaurant(shopId, action.toRequest()).handleBaseResponse()

    /**
     * Maps isFavorite to an add or remove action and calls the service on the dispatcher. It
     * reports success only when the response's isSuccess is true; a false flag or any thrown
     * Exception becomes Result.failure.
     */
    override suspend fun setFavoriteShop(shopId: Long, isFavorite: Boolean): Result<Unit> {
        val favoriteRequest = if (isFavorite) {
            Action.AddAction.toRequest()
        } else {
            Action.RemoveAction.toRequest()
        }

        return withContext(dispatcher) {
            try {
                val response = service.setFavoriteShop(shopId, favoriteRequest)
                if (response.isSuccess) {
                    Result.success(Unit)
                } else {
                    val message = "Could not remove shop ($shopId) from favorites"
                    Result.failure(Throwable(message))
                }
            } catch (exception: Exception) {
                Result.failure(exception)
            }
        }
    }

    /**
     * Network errors reach the subscriber as errors, and so does the IllegalStateException that
     * StoredCartMapper raises when no cart exists.
     */
    override fun getStoredCart(shopId: Long): Single<StoredCart> {
        return service.getStoredCart(ApiCartRequest(shopId))
            .flatMap(StoredCartMapper(shopId))
            .subscribeOn(Schedulers.io())
    }

    private fun handleCatalogResponse(response: MenuResponse): ApiError {
        return if (response.isSuccess) {
            // A missing data or menu falls back to an empty CatalogModel, so a successful response
            // always yields a payload. The joker == true check treats a null flag as false.
            val model = response.data?.menu?.toDomainModel(
                false,
                response.data?.meta?.businessDiscounts,
                response.data?.meta?.joker == true
            ) ?: CatalogModel(
                categories = mutableListOf(),
                discounts = arrayListOf(),
                filters = mutableListOf(),
                hasJoker = false,
                hasBusinessDiscount = false,
            )
            ApiError.ApiPayloadError(model)
        } else {
            ApiError.ApiCodedError(response.errorCode, response.message)
        }
    }

    private fun handleComponentsResponse(response: ComponentDataResponse): ApiError {
        return if (response.isSuccess) {
            // A successful response whose data is missing or converts to null is still reported as
            // the error_empty_data code.
            val offerComponent = response.data?.toDomainComponent()
            when {
                offerComponent == null -> ApiError.ApiCodedError("error_empty_data")
                else -> ApiError.ApiPayloadError(offerComponent)
            }
        } else {
            ApiError.ApiCodedError(response.errorCode, response.message)
        }
    }

    private fun handleConsentResponse(response: ComponentDataResponse): ApiError {
        return if (response.isSuccess) {
            val offerComponent = response.data?.toDomainComponent()
            when {
                // Only a LabelTextComponent counts as a consent payload; any other component type,
                // or none, gives error_empty_data.
                offerComponent == null || offerComponent !is LabelTextComponent ->
                    ApiError.ApiCodedError("error_empty_data")
                else -> ApiError.ApiPayloadError(offerComponent)
            }
        } else {
            ApiError.ApiCodedError(response.errorCode, response.message)
        }
    }

    private fun handleRemindersResponse(response: RemindersResponse): ApiError {
        return if (response.isSuccess) {
            // Null data or a null reminders list gives an empty list payload, not an error.
            val model = response.data?.reminders?.map { it.toDomainModel() } ?: listOf()
            ApiError.ApiPayloadError(model)
        } else {
            ApiError.ApiCodedError(response.errorCode, response.message)
        }
    }

    private fun handleSearchAutocompleteResultsResponse(response: SearchAutocompleteResponse): ApiError {
        return if (response.isSuccess) {
            ApiError.ApiPayloadError(response.toDomainModel())
        } else {
            ApiError.ApiCodedError(response.errorCode, response.message)
        }
    }

    private fun handleSearchResultsResponse(response: SearchResponse): ApiError {
        return if (response.isSuccess) {
            ApiError.ApiPayloadError(response.toDomainModel())
        } else {
            ApiError.ApiCodedError(response.errorCode, response.message)
        }
    }
}
