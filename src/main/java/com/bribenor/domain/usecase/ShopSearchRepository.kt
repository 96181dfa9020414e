/*
 * Declares the search operations the use case layer needs. Component, reorder, autocomplete and
 * search-result lookups return ApiError Singles. Recent searches are stored per coordinates for
 * global items and per vendorId for terms.
 */
package com.bribenor.domain.usecase

import app.domain.result.ApiError
import app.search.items.SearchItem
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.shopList.Filter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ShopSearchRepository {

    /**
     * body defaults to the JSON text of an empty object, and filters defaults to an empty list.
     * page has no default and comes after body, so a caller that keeps the default body must pass
     * page by name.
     */
    fun getComponents(
        query: String?,
        latitude: Double?,
        longitude: Double?,
        type: String?,
        category: String?,
        sort: String?,
        order: String?,
        body: String? = "{}",
        page: String?,
        filters: List<Filter> = emptyList()
    ): Single<ApiError>

    fun getReorderComponents(cart: Cart): Single<ApiError>

    fun getRecentSearches(lat: Double, lng: Double): Single<List<SearchItem>>

    fun saveGlobalRecentSearchItem(item: SearchItem, lat: Double, lng: Double): Completable

    fun deleteGlobalRecentSearchItem(item: SearchItem, lat: Double, lng: Double): Completable

    fun deleteAllVendorsByLatLong(lat: Double, lng: Double): Completable

    /**
     * Suspending counterpart of deleteAllVendorsByLatLong, with no return value.
     */
    suspend fun deleteAllVendorsByLatLongSuspend(lat: Double, lng: Double)

    fun getAutoCompleteSuggestions(query: String, lat: Double, lng: Double, catId: String): Single<ApiError>

    fun addOrUpdateRecentSearches(vendorId: Long, term: String): Single<Boolean>

    fun removeRecentTermSearch(vendorId: Long, term: String): Single<Boolean>

    fun getVendorRecentSearchTerms(vendorId: Long): Single<List<String>>

    fun getSearchResults(query: String, lat: Double, lng: Double, queryId: String, sort: String): Single<ApiError>

}
