/*
 * Coordinates search for the app. It passes autocomplete, component, search-result and reorder
 * queries to the SearchRepository, and keeps two kinds of recent-search history on top of it. The
 * global history merges saved terms and vendors into one list, newest first. Saving an item first
 * reads the stored count and, at 10 or more, deletes the oldest entry of that merged list before
 * inserting. The per-shop history is a list of term strings read with getRecentSearchedById and
 * written back with updateShopRecentSearches or addNewShopRecentSearches. Results arrive as
 * ApiError wrappers whose data field is cast to the expected domain model.
 */
package gr.bribenor.com.clickdelivery.domain.usecase.misc

import com.bribenor.domain.model.models_from_main_project.Cart
import com.bribenor.domain.model.models_from_main_project.DomainShopImages
import com.bribenor.domain.model.models_from_main_project.DomainShopInfo
import com.bribenor.domain.model.shopList.Filter
import com.bribenor.domain.repository.SearchRepository
import com.bribenor.domain.usecase.ShopSearchRepository
import app.mapper.toDomainModel
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import search.ApiSearchTerm
import search.ApiVendor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber
import app.domain.result.ApiError
import app.search.items.DomainGlobalRecentSearchesTerm as GlobalRecentSearchesTerm
import app.search.items.DomainGlobalRecentSearchesVendor as GlobalRecentSearchesVendor
import app.search.items.DomainRecentSearches as RecentSearches
import app.search.items.SearchItem
import app.search.items.DomainSearchResults as SearchResults
import app.search.items.DomainShopAutoCompleteItem as ShopAutoCompleteItem
import app.search.items.DomainTermAutoCompleteItem as TermAutoCompleteItem

/**
 * remoteConfigManager decides whether vendors appear in recent searches, while autocomplete
 * routing reads the static RemoteConfigFlags.instance instead.
 */
class SearchUseCaseImpl(
    private val searchRepository: SearchRepository,
    private val remoteConfigManager: RemoteConfigFlags
) : ShopSearchRepository {

    // для RecentSearch объединяем TermAutoCompleteItem и ShopAutoCompleteItem и сортируем по времени
    private fun combineTermsAndVendors(
        terms: List<GlobalRecentSearchesTerm>,
        vendors: List<GlobalRecentSearchesVendor>
    ): List<SearchItem> {
        // Each item is paired with its stored timestamp so that terms and vendors can be ordered
        // together; the timestamps are dropped after sorting.
        val recentSearchItems = mutableListOf<Pair<SearchItem, Long>>()

        recentSearchItems.addAll(
            terms.map {
                TermAutoCompleteItem(
                    value = it.termName,
                    verticalType = it.verticalType,
                    description = it.description
                ) to it.timestamp
            }
        )

        recentSearchItems.addAll(vendors.map {
            // The vendor becomes a minimal DomainShopInfo with only id, name, logo and empty tags,
            // which is enough to show it as a recent shop.
            ShopAutoCompleteItem(
                shop = DomainShopInfo(
                    id = it.shopId,
                    title = it.shopName,
                    images = DomainShopImages(logo = it.logo),
                    tags = emptyList()
                )
            ) to it.timestamp
        })

        // Timestamps 300, 100 and 200 come out as 300, 200, 100, so the oldest item is last, which
        // deleteOldestRecentSearchItem relies on; sortedWith is stable, so on equal timestamps
        // terms stay ahead of vendors.
        return recentSearchItems
            .sortedWith(TimestampComparator())
            .map { it.first }
    }

    override fun getAutoCompleteSuggestions(
        term: String,
        latitude: Double,
        longitude: Double,
        verticalType: String
    ): Single<ApiError> {
        // verticalType is a non-null String here, so only the empty string counts as omni search.
        val isNotOmniSearch = verticalType != null && verticalType.isNotEmpty()
        // A non-empty vertical, or any universal-search setting other than VARIATION, goes to the
        // vertical-scoped endpoint; only an empty vertical under VARIATION reaches the home-screen
        // suggestions, which take no vertical.
        if (isNotOmniSearch || RemoteConfigFlags.instance.getUniversalSearchUi() != RemoteConfigFlags.UniversalSearchUi.VARIATION) {
            return searchRepository.getAutoCompleteSuggestions(
                term,
                latitude,
                longitude,
                verticalType
            )
        } else {
            return searchRepository.getAutoCompleteHomeScreenSuggestions(term, latitude, longitude)
        }
    }

    override fun getComponents(
        verticalType: String?,
        lat: Double?,
        lng: Double?,
        addressLocationId: String?,
        term: String?,
        screen: String?,
        menuComponentId: String?,
        itemId: String?,
        filter: String?,
        filterCardsApplied: List<Filter>
    ): Single<ApiError> {
        // All ten arguments, nulls included, reach the repository unchanged.
        return searchRepository.getComponents(
            verticalType,
            lat,
            lng,
            addressLocationId,
            term,
            screen,
            menuComponentId,
            itemId,
            filter,
            filterCardsApplied
        )
    }

    // запрос на получение RecentSearches
    override fun getRecentSearches(
        latitude: Double,
        longitude: Double
    ): Single<List<SearchItem>> {
        // With vendor search off, an empty vendor list is emitted so the zip below still fires and
        // the result holds terms only.
        val trendingVendorsSingle = if (remoteConfigManager.isFeatureVendorSearchEnabled()) {
            searchRepository.getGlobalRecentSearchVendors(latitude, longitude)
        } else {
            Single.just(emptyList())
        }

        // Single.zip waits for both sources, and a failure in either fails the whole result.
        return Single.zip(
            searchRepository.getGlobalRecentSearchTerms(),
            trendingVendorsSingle
        ) { terms, vendors ->
            combineTermsAndVendors(terms, vendors)
        }
    }

    // запрос на запись RecentSearch для TermAutoCompleteItem или ShopAutoCompleteItem
    override fun saveGlobalRecentSearchItem(
        item: SearchItem,
        latitude: Double,
        longitude: Double
    ): Completable {
        return when (item) {
            is TermAutoCompleteItem -> {
                // A blank description is stored as null; the timestamp taken now is what later
                // ordering and eviction use.
                val termEntity = ApiSearchTerm(
                    termName = item.value,
                    verticalType = item.verticalType,
                    description = item.description?.takeIf { it.isNotBlank() },
                    timestamp = System.currentTimeMillis()
                )

                // The count is read first; at 10 or more, one oldest entry is deleted and andThen
                // starts the insert only after that delete completes, so a count of 10 stays at 10
                // after saving.
                getRecentSearchesCount(latitude, longitude)
                    .flatMapCompletable { count ->
                        if (count >= 10) {
                            // Если больше или равно 10, удаляем самый старый элемент, а затем вставляем новый
                            deleteOldestRecentSearchItem(latitude, longitude)
                                .andThen(
                                    insertGlobalRecentSearchTerm(termEntity.toDomainModel())
                                )
                        } else {
                            // Иначе просто вставляем новый
                            insertGlobalRecentSearchTerm(termEntity.toDomainModel())
                        }
                    }
            }

            is ShopAutoCompleteItem -> {
                // Unlike terms, vendor entries keep the coordinates they were searched at, which
                // the count, the vendor query and deleteAllVendorsByLatLong are keyed on.
                val vendorEntity = ApiVendor(
                    shopId = item.shop.id,
                    shopName = item.shop.title,
                    logo = item.shop.images.logo,
                    latitude = latitude,
                    longitude = longitude,
                    timestamp = System.currentTimeMillis()
                )

                // Same cap rule as for terms; the evicted entry is the oldest of the merged list,
                // so it may be a term or a vendor.
                getRecentSearchesCount(latitude, longitude)
                    .flatMapCompletable { count ->
                        if (count >= 10) {
                            // Если больше или равно 10, удаляем самый старый элемент, а затем вставляем новый
                            deleteOldestRecentSearchItem(latitude, longitude)
                                .andThen(
                                    insertGlobalRecentSearchVendor(vendorEntity.toDomainModel())
                                )
                        } else {
                            // Иначе просто вставляем новый
                            insertGlobalRecentSearchVendor(vendorEntity.toDomainModel())
                        }
                    }
            }

            else -> Completable.complete()
        }
    }

    // сравнение пар (элемент, время) для сортировки по времени, новые первыми
    public class TimestampComparator : Comparator<Pair<SearchItem, Long>> {
        /**
         * Arguments are compared in reverse order, so the larger timestamp sorts first.
         */
        override fun compare(o1: Pair<SearchItem, Long>, o2: Pair<SearchItem, Long>): Int {
            return o2.second compareTo o1.second
        }
    }

    private fun insertGlobalRecentSearchTerm(
        term: GlobalRecentSearchesTerm
    ): Completable {
        return searchRepository.insertGlobalRecentSearchTerm(term)
    }

    private fun insertGlobalRecentSearchVendor(
        vendor: GlobalRecentSearchesVendor
    ): Completable {
        return searchRepository.insertGlobalRecentSearchVendor(vendor)
    }

    private fun getRecentSearchesCount(lat: Double, lng: Double): Single<Int> {
        return searchRepository.getRecentSearchesCount(lat, lng)
    }

    private fun deleteOldestRecentSearchItem(lat: Double, lng: Double): Completable {
        // Builds the merged list again without checking the vendor flag, so vendor entries can be
        // evicted even when getRecentSearches leaves them out.
        return Single.zip(
            searchRepository.getGlobalRecentSearchTerms(),
            searchRepository.getGlobalRecentSearchVendors(lat, lng)
        ) { terms, vendors ->
            combineTermsAndVendors(terms, vendors)
        }.flatMapCompletable { items ->
            (items.lastOrNull()?.let { oldestItem ->
                when (oldestItem) {
                    is TermAutoCompleteItem -> {
                        // Only the term name is set, so it is the only field the repository delete
                        // receives to match on.
                        val term = ApiSearchTerm(termName = oldestItem.value)
                        deleteGlobalRecentSearchTerm(term.toDomainModel())
                    }

                    is ShopAutoCompleteItem -> {
                        // Only the shop id is set on the vendor passed to the delete.
                        val vendor = ApiVendor(shopId = oldestItem.shop.id)
                        deleteGlobalRecentSearchVendor(vendor.toDomainModel())
                    }

                    else -> {
                        // Item types other than terms and shops, and an empty list (via the elvis
                        // below), complete without deleting anything.
                        Completable.complete()
                    }
                }
            }) ?: Completable.complete()
        }
    }

    private fun deleteGlobalRecentSearchTerm(term: GlobalRecentSearchesTerm): Completable {
        return searchRepository.deleteGlobalRecentSearchTerm(term)
    }

    private fun deleteGlobalRecentSearchVendor(vendor: GlobalRecentSearchesVendor): Completable {
        return searchRepository.deleteGlobalRecentSearchVendor(vendor)
    }

    override fun deleteGlobalRecentSearchItem(
        item: SearchItem,
        latitude: Double,
        longitude: Double
    ): Completable {
        // Deletes the item the caller chose; terms carry only their name, while vendors also carry
        // name, logo and the given coordinates.
        return when (item) {
            is TermAutoCompleteItem -> {
                val term = ApiSearchTerm(termName = item.value)
                deleteGlobalRecentSearchTerm(term.toDomainModel())
            }

            is ShopAutoCompleteItem -> {
                val vendor = ApiVendor(
                    shopId = item.shop.id,
                    shopName = item.shop.title,
                    logo = item.shop.images.logo,
                    latitude = latitude,
                    longitude = longitude
                )
                deleteGlobalRecentSearchVendor(vendor.toDomainModel())
            }

            else -> {
                Completable.complete()
            }
        }
    }

    // Удаление всех ShopAutoCompleteItem по долготе и широте
    override fun deleteAllVendorsByLatLong(lat: Double, lng: Double): Completable {
        // Calls only the vendor deletion for these coordinates; saved terms are not touched.
        return searchRepository.deleteAllGlobalRecentSearchVendorsByLatLong(lat, lng)
    }

    override suspend fun deleteAllVendorsByLatLongSuspend(lat: Double, lng: Double) {
        // Coroutine form of deleteAllVendorsByLatLong, calling the repository's suspend variant
        // instead of returning a Completable.
        searchRepository.deleteAllGlobalRecentSearchVendorsByLatLongSuspend(lat, lng)
    }


    override fun getVendorRecentSearchTerms(
        shopId: Long,
    ): Single<List<String>> {
        // Per-shop history; a null payload or any error becomes an empty list, so subscribers
        // never receive an error.
        return searchRepository.getRecentSearchedById(shopId)
            .map {
                (it.data as RecentSearches?)?.searchTerms ?: emptyList()
            }
            .onErrorReturn { emptyList() } //  при ошибке возвращаем пустой лист
    }


    override fun removeRecentTermSearch(
        shopId: Long,
        termToDelete: String,
    ): Single<Boolean> {
        // Removes the first match of termToDelete and writes the list back; the result is true
        // whenever a list was present, even if the term was not in it, and false for a null
        // payload or a failed read.
        return searchRepository.getRecentSearchedById(shopId)
            .map { it: ApiError ->
                (it.data as RecentSearches?)?.searchTerms
                    ?.toMutableList()
                    ?.apply { remove(termToDelete) } //   удаляем termToDelete
                    ?.let {
                        // The write-back runs inside map, as a side effect of processing the read
                        // result.
                        searchRepository.updateShopRecentSearches(shopId, it) //  Записываем обновлённый список
                        true
                    }
                    ?: false
            }
            .onErrorReturn { e ->
                Timber.w(e, "RecentSearches >> Could not delete recent search with term = $termToDelete")
                false
            }
    }

    override fun addOrUpdateRecentSearches(
        shopId: Long,
        searchTerm: String,
    ): Single<Boolean> {
        // A payload updates the existing list, the coded error "error_empty_data" creates a new
        // one, and every other outcome yields false.
        return searchRepository.getRecentSearchedById(shopId)
            .map { it ->
                when (it) {
                    is ApiError.ApiPayloadError -> {

                        val data =
                            it.data as RecentSearches? ?: return@map false
                        val searchTerms =
                            data.searchTerms ?: return@map false
                        // With ["pizza","sushi"] and "sushi": adding at 0 gives
                        // ["sushi","pizza","sushi"], and distinct keeps first occurrences, giving
                        // ["sushi","pizza"]; a repeated term moves to the front, and take(10)
                        // keeps the 10 newest.
                        val newList = searchTerms
                            .toMutableList()
                            .apply {
                                add(0, searchTerm)
                            }
                            .distinct()
                            .take(10)
                        searchRepository.updateShopRecentSearches(shopId, newList)
                        true
                    }
                    is ApiError.ApiCodedError -> {
                        // This code means the shop has no stored list yet, so one is created
                        // holding just searchTerm.
                        if (it.code == "error_empty_data") {
                            searchRepository.addNewShopRecentSearches(
                                shopId,
                                searchTerm
                            )
                            true
                        } else {
                            // Other coded errors are logged and reported as false with no write.
                            Timber.i("RecentSearches >> code >> ${it.code} message >> ${it.message}")
                            false
                        }
                    }
                    else -> {
                        // Any other ApiError subtype reports false without touching storage.
                        false
                    }
                }
            }
    }

    override fun getSearchResults(
        term: String,
        latitude: Double,
        longitude: Double,
        vertical: String,
        titleSearchEnabledOnly : String
    ): Single<ApiError> {
        // The mapper copies the query term into the payload, so results carry the term they
        // answer.
        return searchRepository
            .getSearchResults(term, latitude, longitude, vertical, titleSearchEnabledOnly)
            .map(SearchResultsMapper(term))
    }

    override fun getReorderComponents(
        cart: Cart
    ): Single<ApiError> {
        // The cart is passed straight to the catalog reorder query.
        return searchRepository.getCatalogSearchReorderComponents(cart)
    }

    /**
     * A SearchResults payload is rebuilt with the term set; a null payload or a non-payload result
     * passes through unchanged.
     */
    private class SearchResultsMapper(
        private val term: String
    ) : Function<ApiError, ApiError> {
        override fun apply(resource: ApiError): ApiError {
            return when (resource) {
                is ApiError.ApiPayloadError -> {
                    (resource.data as SearchResults?)?.copy(term = term)?.let { searchResults ->
                        ApiError.ApiPayloadError(searchResults)
                    } ?: resource
                }
                else -> resource
            }
        }
    }

}
