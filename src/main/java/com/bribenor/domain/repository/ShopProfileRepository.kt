/*
 * Declares shop-profile calls: the catalog by URL, header and bottom components built from the
 * Cart, shop search, delivery tiers, favorites and stored carts. Most return a Single of ApiError.
 */
package com.bribenor.domain.repository

import app.cartstore.StoredCart
import app.domain.result.ApiError
import com.bribenor.domain.model.models_from_main_project.Cart
import app.Action2 as Action
import io.reactivex.rxjava3.core.Single

/**
 * Written from its implementation, ShopRepositoryImpl: the members it overrides.
 */
interface ShopProfileRepository {
    fun getCatalog(url: String): Single<ApiError>

    /**
     * addonGroupedId is nullable, so the header can be requested without it.
     */
    fun getShopProfileHeaderComponents(cart: Cart, addonGroupedId: String?): Single<ApiError>

    fun getShopProfileBottomComponents(cart: Cart): Single<ApiError>

    fun getReminders(cart: Cart): Single<ApiError>

    fun getConsentComponent(consent: String): Single<ApiError>

    fun getSearchAutocompleteResults(
        term: String,
        shopId: Long
    ): Single<ApiError>

    /**
     * Full search adds a nullable filter and coordinates to the autocomplete inputs.
     */
    fun getSearchResults(
        term: String,
        shopId: Long,
        filter: String?,
        latitude: Double?,
        longitude: Double?
    ): Single<ApiError>

    fun getDeliveryTiersCost(shopId: Long, lat: Double, lng: Double): Single<ApiError>

    fun deleteCart(cartId: Long): Single<ApiError>

    /**
     * Favoriting has two forms: this one takes an Action, the suspend form below takes a Boolean
     * and returns Result of Unit.
     */
    fun setFavoriteRestaurant(shopId: Long, action: Action): Single<ApiError>

    suspend fun setFavoriteShop(shopId: Long, isFavorite: Boolean): Result<Unit>

    /**
     * This call yields a typed StoredCart, not an ApiError.
     */
    fun getStoredCart(shopId: Long): Single<StoredCart>
}

