/*
 * Serves search data by combining remote calls on RestaurantDiscoveryApi with two Room DAOs: one
 * for per-shop recent terms and one for global recent terms and vendors. Most reads return
 * Single<ApiError>, in which ApiPayloadError carries the mapped domain model and ApiCodedError
 * carries an error code or message. Remote responses are checked with isSuccess and then turned
 * into domain models by the mapper objects or extension functions. The global recent-search reads
 * return plain domain lists, and getRecentSearchesCount zips two of them into a total. Writes
 * return Completable from the DAO, and one delete is a suspend function that runs on the injected
 * dispatcher.
 */
package com.bribenor.data.repository

import androidx.room.rxjava3.EmptyResultSetException
import api.RestaurantDiscoveryApi
import api.request.ApiCatalogSearchReorderRequest
import api.request.ApiSearchRequest
import app.api.model2.ApiDataResponse
import app.api.model2.ComponentDataResponse
import app.api.model2.SearchAutocompleteResponse2
import app.domain.result.ApiError
import app.mapper.toDomainModel
import app.mapper.toDomainTermModel
import app.mapper.toDomainVendorModel
import app.mapper.toEntity
import app.search.items.DomainGlobalRecentSearchesTerm as GlobalRecentSearchesTerm
import app.search.items.DomainGlobalRecentSearchesVendor as GlobalRecentSearchesVendor
import remotemapper.AutocompleteResponseMapper
import remotemapper.SearchResultsMapper
import app.component.OfferComponent
import com.bribenor.data.database.dao.RecentTermVendorDao
import com.bribenor.data.database.dao.ShopSearchDao
import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.shopList.Filter
import com.bribenor.domain.repository.SearchRepository
import search.ApiSearchTerm
import search.ApiVendor
import search.RecentSearchesEntity as RecentSearchEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * etaStringRes is only forwarded to SearchResultsMapper in getSearchResults, and dispatcher is
 * only used by the suspend delete.
 */
class ShopSearchRepository(
    private val service: RestaurantDiscoveryApi,
    private val etaStringRes: Int,
    private val globalRecentSearchesDao: RecentTermVendorDao,
    private val recentSearchesDao: ShopSearchDao,
    private val dispatcher: CoroutineDispatcher,
) : SearchRepository {

    override fun getComponents(
        query_text : String?,
        latitude : Double?,
        longitude : Double?,
        vendorId : String?,
        source : String?,
        sort_by : String?,
        categorygTitle : String?,
        subCategoryTitle : String?,
        tagGroupTitle : String?,
        filters : List<Filter>
    ): Single<ApiError> {

        // Every argument is passed to the request builder unchanged, including nulls and the
        // filters list.
        val apiSearchRequest = ApiSearchRequest.generateRequest(query_text,latitude,longitude,vendorId,source,sort_by,categorygTitle,subCategoryTitle,tagGroupTitle,filters)

        // onErrorReturn sits last, so it catches transport failures and any exception thrown
        // inside handleSearchResponse. It turns them into "error_empty_data" with the throwable's
        // message, so subscribers never receive onError.
        return service.getComponents(apiSearchRequest)
            .map(::handleSearchResponse)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { err ->
                ApiError.ApiCodedError(
                    "error_empty_data", err.message
                )
            }
    }

    /**
     * There are three outcomes. A success with a non-null component gives a payload. A success
     * with null data or a null component gives "error_empty_data". A failure passes on the
     * server's own errorCode and message.
     */
    private fun handleSearchResponse(response: ComponentDataResponse): ApiError {
        return if (response.isSuccess) {
                val component : OfferComponent? = response.data?.toDomainComponent()
                if (component != null) {
                    ApiError.ApiPayloadError(component
                    )
                } else {
                    ApiError.ApiCodedError("error_empty_data")
                }

        } else {
            ApiError.ApiCodedError(
                response.errorCode, response.message
            )
        }
    }

    override fun getCatalogSearchReorderComponents(cart: Cart): Single<ApiError> {

        val apiCatalogSearchReorderRequest = ApiCatalogSearchReorderRequest(
            ApiCatalogSearchReorderRequest.CatalogSearchReorderKey.CATALOG_SEARCH_REORDER.value,
            ApiCatalogSearchReorderRequest.Data(cart)
        )
        // subscribeOn still moves the subscription to io even though it comes before map. Unlike
        // getComponents, the fallback here drops the throwable's message.
        return service.getReorderComponents(apiCatalogSearchReorderRequest)
            .subscribeOn(Schedulers.io())
            .map(::handleReorderComponentsResponse)
            .onErrorReturn { err ->
                ApiError.ApiCodedError(
                    "error_empty_data"
                )
            }
    }

    /**
     * This follows the same three-way rule as handleSearchResponse, applied to the reorder
     * response.
     */
    private fun  handleReorderComponentsResponse(response: ComponentDataResponse): ApiError {
        return if (response.isSuccess) {
            val component : OfferComponent? = response.data?.toDomainComponent()
            if (component != null) {
                ApiError.ApiPayloadError(component)
            } else {
                ApiError.ApiCodedError("error_empty_data")
            }

        } else {
            ApiError.ApiCodedError(
                response.errorCode, response.message
            )
        }
    }

    /**
     * Room's RxJava3 Single signals EmptyResultSetException when no row matches shopId, and that
     * case becomes "error_empty_data". Any other failure is reported as "Unknown error", and both
     * keep the throwable's message.
     */
    override fun getRecentSearchedById(shopId: Long): Single<ApiError> =
        recentSearchesDao.getRecentSearchesByShopId(shopId)
            .map(RecentSearchMapper)
            .subscribeOn(Schedulers.io())
            .onErrorReturn { err: Throwable ->
                if (err is EmptyResultSetException) {
                    ApiError.ApiCodedError(
                        "error_empty_data", err.message
                    )
                } else {
                    ApiError.ApiCodedError(
                        "Unknown error", err.message
                    )
                }
            }

    /**
     * There is no onErrorReturn here, so network or mapping exceptions reach the subscriber as
     * onError. Only an unsuccessful response becomes an ApiCodedError.
     */
    override fun getAutoCompleteSuggestions(term: String, latitude: Double, longitude: Double, vendorId: String?): Single<ApiError> =
        service.getRestaurantAutocompleteSuggestion(term, latitude, longitude, vendorId)
            .map(AutocompleteSuggestionMapper)
            .subscribeOn(Schedulers.io())

    override fun getAutoCompleteHomeScreenSuggestions(term: String, latitude: Double, longitude: Double): Single<ApiError> =
        service.getRestaurantAutocompleteHomeScreenSuggestion(term, latitude, longitude)
            .map(HomeScreenSuggestionMapper)
            .subscribeOn(Schedulers.io())

    /**
     * The API takes latitude and longitude before term, unlike this method's own parameter order.
     * Failures from the stream itself are not converted, so they propagate as onError.
     */
    override fun getSearchResults(
        term: String, latitude: Double, longitude: Double, vendor_id: String?, cuisineId: String?
    ): Single<ApiError> =
        service.getSearchResult(latitude, longitude, term, vendor_id, cuisineId)
            .map { response: ApiDataResponse ->
                if (response.isSuccess) {
                    // etaStringRes is handed to the mapper together with the whole response.
                    val searchResults = SearchResultsMapper.toDomainModel(response, etaStringRes)
                    ApiError.ApiPayloadError(
                        searchResults
                    )
                } else {
                    ApiError.ApiCodedError("Error while fetching search results")
                }
            }
            .subscribeOn(Schedulers.io())

    /**
     * Entity rows are mapped to domain terms through TermsMapper, and DAO errors propagate
     * unchanged.
     */
    override fun getGlobalRecentSearchTerms(): Single<List<GlobalRecentSearchesTerm>> =
        globalRecentSearchesDao.getAllRecentTerms()
            .map(TermsMapper)
            .subscribeOn(Schedulers.io())

    /**
     * Only vendors stored for this exact lat/lng pair are returned, as filtered by the DAO query.
     */
    override fun getGlobalRecentSearchVendors(
        lat: Double,
        lng: Double
    ): Single<List<GlobalRecentSearchesVendor>> =
        globalRecentSearchesDao.getAllRecentVendorsByLatLon(lat, lng)
            .map(VendorsMapper)
            .subscribeOn(Schedulers.io())

    override fun getRecentSearchesCount(
        latitude: Double,
        longitude: Double
    ): Single<Int> {
        // zip subscribes to both reads and emits once both succeed. For example, 3 terms and 2
        // vendors give 5. If either read fails, the count fails too.
        return Single.zip(
            getGlobalRecentSearchTerms(),
            getGlobalRecentSearchVendors(latitude, longitude),
            CountCombiner
        )
    }

    /**
     * Each domain object is converted with toEntity before the DAO call, and the returned
     * Completable runs its work on io.
     */
    override fun insertGlobalRecentSearchTerm(term: GlobalRecentSearchesTerm): Completable =
        globalRecentSearchesDao.insertRecentTerm(term.toEntity())
            .subscribeOn(Schedulers.io())

    override fun insertGlobalRecentSearchVendor(vendor: GlobalRecentSearchesVendor): Completable =
        globalRecentSearchesDao.insertRecentVendor(vendor.toEntity())
            .subscribeOn(Schedulers.io())

    override fun deleteGlobalRecentSearchTerm(term: GlobalRecentSearchesTerm): Completable =
        globalRecentSearchesDao.deleteRecentTerm(term.toEntity())
            .subscribeOn(Schedulers.io())

    override fun deleteGlobalRecentSearchVendor(vendor: GlobalRecentSearchesVendor): Completable =
        globalRecentSearchesDao.deleteRecentVendor(vendor.toEntity())
            .subscribeOn(Schedulers.io())

    /**
     * Vendors are removed by coordinates only, mirroring the lookup in
     * getGlobalRecentSearchVendors.
     */
    override fun deleteAllGlobalRecentSearchVendorsByLatLong(
        latitude: Double,
        longitude: Double
    ): Completable =
        globalRecentSearchesDao.deleteAllRecentVendorsByLatLon(latitude, longitude)
            .subscribeOn(Schedulers.io())
    /**
     * This is the coroutine counterpart of the Rx delete above. withContext moves the DAO call
     * onto the injected dispatcher, and the result is whatever the suspend DAO method returns.
     */
    override suspend fun deleteAllGlobalRecentSearchVendorsByLatLongSuspend(lat: Double, long: Double) =
        withContext(dispatcher) {
            globalRecentSearchesDao.deleteAllRecentVendorsByLatLonSuspend(lat, long)
        }

    /**
     * A new entity is created for the shop with a one-element term list, and the DAO result is
     * returned directly.
     */
    override fun addNewShopRecentSearches(shopId: Long, searchTerm: String) =
        recentSearchesDao.insertNewRecentSearch(
            RecentSearchEntity(
                shopId,
                listOf(searchTerm)
            )
        )

    /**
     * The list goes to the DAO as given, and this class does no merging or deduplication of terms.
     */
    override fun updateShopRecentSearches(shopId: Long, searchTerms: List<String>) =
        recentSearchesDao.updateSearchTermsForShopId(shopId, searchTerms)

    /**
     * Any response whose isSuccess is false gives one fixed error text, and the server's error
     * details are not kept.
     */
    private object AutocompleteSuggestionMapper : Function<SearchAutocompleteResponse2, ApiError> {
        override fun apply(response: SearchAutocompleteResponse2): ApiError =
            if (response.isSuccess) {
                val model = AutocompleteResponseMapper.toDomainModel(response)
                ApiError.ApiPayloadError(model)
            } else {
                ApiError.ApiCodedError(
                    "Error while fetching autocomplete suggestions"
                )
            }
    }

    /**
     * This is identical to AutocompleteSuggestionMapper, including its error text, but is kept as
     * a separate object for the home-screen endpoint.
     */
    private object HomeScreenSuggestionMapper :
        Function<SearchAutocompleteResponse2, ApiError> {
        override fun apply(response: SearchAutocompleteResponse2): ApiError =
            if (response.isSuccess) {
                val model = AutocompleteResponseMapper.toDomainModel(response)
                ApiError.ApiPayloadError(model)
            } else {
                ApiError.ApiCodedError(
                    "Error while fetching autocomplete suggestions"
                )
            }
    }

    /**
     * A payload is produced only when both shopId and searchTerms are non-null. An empty term list
     * still counts as a payload, and anything else gives "error_empty_id".
     */
    private object RecentSearchMapper : Function<RecentSearchEntity, ApiError> {
        override fun apply(searchRequest: RecentSearchEntity): ApiError =
            if (searchRequest.shopId != null && searchRequest.searchTerms != null) {
                ApiError.ApiPayloadError(searchRequest.toDomainModel())
            } else {
                ApiError.ApiCodedError("error_empty_id")
            }
    }

    private object TermsMapper :
        Function<List<ApiSearchTerm>, List<GlobalRecentSearchesTerm>> {
        override fun apply(response: List<ApiSearchTerm>): List<GlobalRecentSearchesTerm> =
            response.toDomainTermModel()
    }

    private object VendorsMapper :
        Function<List<ApiVendor>, List<GlobalRecentSearchesVendor>> {
        override fun apply(response: List<ApiVendor>): List<GlobalRecentSearchesVendor> =
            response.toDomainVendorModel()
    }

    /**
     * The total is the sum of both list sizes, with no deduplication between terms and vendors.
     */
    private object CountCombiner :
        BiFunction<List<GlobalRecentSearchesTerm>, List<GlobalRecentSearchesVendor>, Int> {
        override fun apply(
            terms: List<GlobalRecentSearchesTerm>,
            vendors: List<GlobalRecentSearchesVendor>
        ): Int =
            terms.size + vendors.size
    }
}
