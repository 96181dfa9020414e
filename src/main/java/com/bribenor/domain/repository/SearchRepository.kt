/*
 * Declares search and recent-search operations. Remote lookups return Singles, mostly of ApiError.
 * Global recent terms and vendors are read as typed lists and changed through Completables, while
 * per-shop recent searches are written by calls that return nothing.
 */
package com.bribenor.domain.repository

import app.domain.result.ApiError
import app.search.items.DomainGlobalRecentSearchesTerm as GlobalRecentSearchesTerm
import app.search.items.DomainGlobalRecentSearchesVendor as GlobalRecentSearchesVendor
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.shopList.Filter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Search components, suggestions and recent searches. Written from its implementation, ShopSearchRepository.
 */
interface SearchRepository {

    /**
     * Every field except filters is nullable, so a caller may pass any subset along with a list of
     * filters.
     */
    fun getComponents(query_text: String?, latitude: Double?, longitude: Double?, vendorId: String?, source: String?, sort_by: String?, categorygTitle: String?, subCategoryTitle: String?, tagGroupTitle: String?, filters: List<Filter>): Single<ApiError>

    fun getCatalogSearchReorderComponents(cart: Cart): Single<ApiError>

    fun getRecentSearchedById(shopId: Long): Single<ApiError>

    /**
     * The vendor-scoped suggestions take a nullable vendorId; the home-screen variant below has
     * none.
     */
    fun getAutoCompleteSuggestions(term: String, latitude: Double, longitude: Double, vendorId: String?): Single<ApiError>

    fun getAutoCompleteHomeScreenSuggestions(term: String, latitude: Double, longitude: Double): Single<ApiError>

    fun getSearchResults(term: String, latitude: Double, longitude: Double, vendor_id: String?, cuisineId: String?): Single<ApiError>

    fun getGlobalRecentSearchTerms(): Single<List<GlobalRecentSearchesTerm>>

    /**
     * Recent vendors are queried by coordinates, unlike recent terms, which take none.
     */
    fun getGlobalRecentSearchVendors(lat: Double, lng: Double): Single<List<GlobalRecentSearchesVendor>>

    /**
     * The count is per location, matching the vendor query.
     */
    fun getRecentSearchesCount(latitude: Double, longitude: Double): Single<Int>

    fun insertGlobalRecentSearchTerm(term: GlobalRecentSearchesTerm): Completable

    fun insertGlobalRecentSearchVendor(vendor: GlobalRecentSearchesVendor): Completable

    fun deleteGlobalRecentSearchTerm(term: GlobalRecentSearchesTerm): Completable

    fun deleteGlobalRecentSearchVendor(vendor: GlobalRecentSearchesVendor): Completable

    /**
     * Deletes the vendors stored for one location, in Completable form; the suspend form follows.
     */
    fun deleteAllGlobalRecentSearchVendorsByLatLong(latitude: Double, longitude: Double): Completable

    suspend fun deleteAllGlobalRecentSearchVendorsByLatLongSuspend(lat: Double, long: Double)

    /**
     * These two calls return Unit, so callers get no completion or error signal.
     */
    fun addNewShopRecentSearches(shopId: Long, searchTerm: String)

    fun updateShopRecentSearches(shopId: Long, searchTerms: List<String>)
}

