/*
 * Backs an in-shop product search screen, mostly by delegating to the cart, shop, address and
 * search-history use cases and posting tracking events on the default EventBus. A search or
 * autocomplete load first records the typed term, then calls the shop use case and stores the
 * response's request id and, once, its layout type. Later tracking calls read that stored state
 * (last query, search and autocomplete request ids), so their events describe whichever load ran
 * most recently. The viewing shop held by the cart use case is read on nearly every call; when it
 * is absent, loads return a coded error and events are not posted.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search

import app.domain.catalog.CartValidationState
import app.domain.catalog.CategoryModel
import app.domain.catalog.ShopSession
import app.domain.result.ApiError
import app.navigation.CommandsContextWrapper
import app.shop.AutocompleteResult
import app.shop.CategoryItem
import app.shop.SearchResult
import app.shop.SearchResultLayoutType
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.models_from_main_project.CartOffer
import com.bribenor.domain.model.models_from_main_project.CartProduct
import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.ShopSearchRepository
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState
import gr.bribenor.com.clickdelivery.tracker.ProductAdClickEvent
import gr.bribenor.com.clickdelivery.tracker.SearchAutocompleteEvent
import gr.bribenor.com.clickdelivery.tracker.SearchClickEvent
import gr.bribenor.com.clickdelivery.tracker.SearchErrorEvent
import gr.bribenor.com.clickdelivery.tracker.SearchMatchEvent
import gr.bribenor.com.clickdelivery.tracker.SearchResultEvent2
import gr.bribenor.com.clickdelivery.tracker.ShopCategorySelectEvent
import gr.bribenor.com.clickdelivery.tracker.ShopVerticalInfo
import gr.bribenor.com.clickdelivery.tracker.SuggestionsEvent
import gr.bribenor.com.clickdelivery.utils.extensions.hasOffers
import gr.bribenor.com.clickdelivery.utils.extensions.normalizeForFiltering
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Holds per-screen search state: the last query, request ids, the result layout type and a cached
 * empty-address flag.
 */
class ShopSearchPresenter constructor(
    private val cartUseCase: CartUseCase,
    private val shopUseCase: ShopUseCase,
    private val addressUseCase: AddressUseCase,
    private val searchUseCase: ShopSearchRepository
) : SearchInteractor {

    //
    // Private members
    //
    private var lastQuery: String = ""
    /**
     * Tri-state cache: null means the address list has not been checked yet; once set, nothing in
     * this class clears it.
     */
    private var emptyAddresses: Boolean? = null
    /**
     * Taken from the first search response that reaches the map step and kept afterwards, so later
     * responses cannot switch the layout; while null, isSearchResultsGridLayout returns false.
     */
    private var searchResultLayoutType: SearchResultLayoutType? = null

    override fun detach() {
        super.detach()
    }

    //
    // Implement SearchInteractor
    //
    override fun getBottomViewModel(isLoading: Boolean): Single<CartViewState> {
        // Resolves the empty-address flag first, then builds the bottom panel data from the
        // loading state and that flag.
        return getEmptyAddressesObservable()
            .flatMap { shopUseCase.getShopBottomPanelDataMapModel(isLoading, it, false, null) }
    }

    override fun getCategories(): List<CategoryModel> {
        // Clearing the query means tracking events posted afterwards, such as product impressions,
        // carry an empty search term until the next search or autocomplete load.
        lastQuery = ""
        // A missing shop or catalog yields an empty list rather than null.
        return cartUseCase.viewingShop?.catalog?.getFlattenedCategories(cartUseCase.offersAreDisabled()).orEmpty()
    }

    override fun getDeliveryCostTiersCommand(tierName: String): Single<CommandsContextWrapper> {
        return shopUseCase.getDeliveryTiersCostCommand(tierName)
    }

    override fun getOffers(): List<CartOffer> {
        return cartUseCase.cartOffers
    }

    override fun getProducts(): List<CartProduct> {
        return cartUseCase.cartProducts
    }

    override fun getRecentSearches(): Single<List<String>> {
        // Without a viewing shop the repository is not called and an empty list is emitted.
        return getViewingShopId()?.let { searchUseCase.getVendorRecentSearchTerms(it) }
            ?: Single.just(emptyList())
    }

    override val reorderComponents: Single<ApiError> get() {
        // cart() can return null; in that case the coded error "error_empty_data" is emitted
        // instead.
        return cartUseCase.cart()?.flatMap {
            searchUseCase.getReorderComponents(it)
        } ?: Single.just(ApiError.ApiCodedError("error_empty_data"))
    }

    /**
     * Updated on every search response, becoming null when the response carries no SearchResult
     * data; product impression events attach it.
     */
    override var searchRequestId: String? = null
        private set
    override val searchTerm: String get() {
        return lastQuery
    }
    override val smallOrderFee: Double get() {
        return cartUseCase.getSmallOrderFee()
    }

    override val validateTriggerComponent: String? get() {
        return cartUseCase.getValidateTriggerComponent()
    }
    override fun getViewingShopId(): Long? {
        return cartUseCase.viewingShop?.info?.id
    }

    override fun hasAutocomplete(): Boolean {
        // Comparing with true makes a missing shop, info or flag count as no support.
        return cartUseCase.viewingShop?.info?.supportsSearchSuggestions == true
    }

    override fun hasOffers(): Boolean {
        return cartUseCase.viewingShop?.hasOffers() == true
    }

    override fun isGroceries(): Boolean {
        // Only the GRID view type counts; any other type or a missing shop returns false.
        return cartUseCase.viewingShop?.info?.view?.type == DomainShopInfoViewEnum.GRID
    }

    override fun isSearchResultsGridLayout(): Boolean {
        return searchResultLayoutType == SearchResultLayoutType.GRID
    }

    override fun loadAutocompleteResults(term: String): Single<ApiError> {
        // The term is stored before the shop check, so it is kept even when the load ends with the
        // empty-data error.
        lastQuery = term
        val shopInfo = cartUseCase.viewingShop?.info ?: return Single.just(ApiError.ApiCodedError("error_empty_data"))
        return shopUseCase.loadAutocompleteResults(term, shopInfo.id)
                .map {
                    // The safe-call chain tolerates null data, but the cast throws inside map if
                    // data is a non-null value of another type, turning the Single into an error.
                    val autocompleteData = it.data as AutocompleteResult?
                    autocompleteRequestId = autocompleteData?.requestId
                    val items = autocompleteData?.results
                    // Three suggestions, for example, post an autocomplete event with a count of
                    // 3; null or empty results post a search error event carrying the autocomplete
                    // request id instead.
                    if (!items.isNullOrEmpty()) {
                        postAutocompleteResultsLoadedEvent(term, items.size)
                    } else {
                        postSearchErrorEvent(autocompleteRequestId = autocompleteData?.requestId)
                    }
                    it
                }
    }

    override fun loadSearchResults(term: String, isRecentSearch: Boolean): Single<ApiError>  {
        lastQuery = term
        // If the term matches a category name after normalization, that category's code is sent
        // with the search; otherwise null is sent.
        val categoryCode = searchTermAsCategory(term)?.code
        val shopInfo = cartUseCase.viewingShop?.info ?: return Single.just(ApiError.ApiCodedError("error_empty_data"))
        val vendorId = shopInfo.id
        return shopUseCase.loadSearchResults(term, vendorId, categoryCode)
            // The outcome of saving the recent search is ignored; only the search result is passed on
            .zipWith(addOrUpdateRecentSearches(vendorId, term)) { results: ApiError, _: Boolean -> results }
            .map {
                val searchResultsData = it.data as SearchResult?
                searchRequestId = searchResultsData?.requestId
                // Only the first response fixes the layout; a response without a layout type falls
                // back to LIST.
                if (searchResultLayoutType == null) {
                    searchResultLayoutType = (it.data as SearchResult?)?.searchResultLayoutType ?: SearchResultLayoutType.LIST
                }
                val items = (it.data as SearchResult?)?.items
                if (!items.isNullOrEmpty()) {
                    val dataItems = (it.data as SearchResult?)?.items ?: emptyList()
                    // The origin label records whether the term came from a recent-search tap or
                    // was entered directly.
                    val origin = if (isRecentSearch) {
                        EVENT_STORE_FRONT_RECENT_SEARCHES
                    } else {
                        EVENT_STORE_FRONT_MANUAL
                    }
                    postSearchResultsLoadedEvent(dataItems, origin, requestId = (it.data as SearchResult?)?.requestId)
                } else {
                    // An empty or missing item list is reported as a search error tagged with the
                    // search request id.
                    postSearchErrorEvent(searchRequestId = (it.data as SearchResult?)?.requestId)
                }
                it
            }
    }

    override fun observeCartValidation(): Flowable<CartValidationState> {
        return cartUseCase.observeCartValidation()
    }

    override fun observeOnViewingShop(): Flowable<ShopSession> {
        return cartUseCase.observeOnViewingShop()
    }

    /**
     * A category tap posts two events: the category click with its position, then a results event
     * listing the category's items under the category name, with no request id.
     */
    override fun postCategorySelectedEvents(category: CategoryModel, position: Int) {
        postCategoriesExploreClickedEvent(category.name, position)
        postSearchResultsLoadedEvent(category.items, EVENT_STORE_FRONT_CATEGORY, term = category.name, requestId = null)
    }

    /**
     * Posts an ad-click style event carrying the current query and search request id, and a cart
     * product built for quantity 1 with the given flow origin; the position is widened to Long.
     */
    override fun postProductImpressionLoadedEvent(product: Product, callerPosition: Int, flowOrigin: String) {
        val shop = cartUseCase.viewingShop
        org.greenrobot.eventbus.EventBus.getDefault().post(
            // Java constructor (nmrAdId, productIndex, shopId, searchTerm, searchRequestId,
            // shopName, product, shopProfileOutline): positional arguments.
            ProductAdClickEvent(
                product.tracking?.nmrAdId,
                callerPosition.toLong(),
                shop?.info?.id,
                lastQuery,
                searchRequestId,
                shop?.info?.title,
                cartUseCase.buildCartProduct(product, 1, flowOrigin),
                shop?.info?.view?.type?.value
            )
        )
    }

    override fun postRecentTermClickedEvent(
        type: String?,
        searchText: String?,
        position: Int?,
        screenType: String
    ) {
        // The searched text and position are attached only when the click type is "delete"; other
        // types send nulls for both.
        org.greenrobot.eventbus.EventBus.getDefault().post(
            SearchClickEvent(
                "",
                screenType,
                "recentSuggestions",
                type,
                if (type == "delete") searchText else null,
                if (type == "delete") position else null
            )
        )
    }

    /**
     * Both events are posted only when shop info exists; the index reaches only the suggestions
     * event.
     */
    override fun postSearchDetailsLoadedEvent(index: Int?) {
        cartUseCase.viewingShop?.info?.let {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                ShopVerticalInfo(
                    "shop_details_search",
                    it.id,
                    "storefront",
                    it.vertical,
                    it.title
                )
            )
            org.greenrobot.eventbus.EventBus.getDefault().post(
                SuggestionsEvent(
                    "shop_details_search",
                    "storefront",
                    it.vertical,
                    it.id,
                    it.title,
                    null,
                    index
                )
            )
        }
    }

    /**
     * Uses the stored query as the typed text and the request id from the most recent autocomplete
     * load.
     */
    override fun postSuggestionSelectedEvent(suggestion: String, position: Int) {
        cartUseCase.viewingShop?.info?.let {
            org.greenrobot.eventbus.EventBus.getDefault()
                .post(
                    SearchMatchEvent(
                        null,
                        it.vertical,
                        lastQuery,
                        suggestion,
                        "shop_details_search",
                        null,
                        position,
                        autocompleteRequestId,
                        it.id,
                        it.title
                    )
                )
        }
    }

    /**
     * Fetches the shop with the flag set to true and replaces the cart use case's viewing shop,
     * emitting Unit once it is stored.
     */
    override fun refreshShop(shopOptions: ShopOptions): Single<Unit> {
        return shopUseCase.getShop(shopOptions, true)
            .map { cartUseCase.viewingShop = it.shop }
    }

    override fun removeRecentSearch(termToDelete: String): Single<Boolean> {
        // Without a viewing shop nothing is removed and false is emitted.
        return getViewingShopId()?.let {
            searchUseCase.removeRecentTermSearch(it, termToDelete)
        } ?: Single.just(false)
    }

    override fun resetValidateTriggerComponent() {
        cartUseCase.resetValidateTriggerComponent()
    }

    override fun saveIndexToCache(index: Int) {
        // Writes to the shared DeliveryCache, so any reader of this key sees the value after this
        // presenter is gone.
        DeliveryCache.set(DeliveryCache.CacheKey.TRACKING_PRODUCT_INDEX, index)
    }

    override fun updateCartProduct(productItem: Product, callerPosition: Int) {
        cartUseCase.updateCartProduct(productItem, callerPosition, "quick_add")
    }

    override fun validateCart() {
        cartUseCase.validateCart(true)  // Java interface: validateCart(force)
    }

    //
    // Private methods
    //
    private var autocompleteRequestId: String? = null
    /**
     * Terms are saved only for shops that support search suggestions; otherwise false is emitted
     * without touching the repository.
     */
    private fun addOrUpdateRecentSearches(vendorId: Long, term: String): Single<Boolean> {
        return if (hasAutocomplete()) {
            searchUseCase.addOrUpdateRecentSearches(vendorId, term)
        } else {
            Single.just(false)
        }
    }

    /**
     * Order matters: a selected address short-circuits to false, a cached flag is reused, and only
     * otherwise is the address list fetched.
     */
    private fun getEmptyAddressesObservable(): Single<Boolean> {
        return if (cartUseCase.selectedAddress() != null) {
            Single.just(false)
        } else if (emptyAddresses != null) {
            Single.just(emptyAddresses!!)
        } else {
            // An empty list gives true; onErrorReturn runs before doOnSuccess, so a failed lookup
            // also caches false and is not retried.
            addressUseCase.getAddressList(null)
                .map { it.isEmpty() }
                .onErrorReturn { false }
                .doOnSuccess { emptyAddresses = it }
        }
    }

    private fun getViewingShopName(): String? {
        return cartUseCase.viewingShop?.info?.title
    }

    private fun postAutocompleteResultsLoadedEvent(
        query: String,
        resultCount: Int
    ) {
        // Skipped when there is no shop info, so no event is posted for a shop-less load.
        cartUseCase.viewingShop?.info?.let {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                SearchAutocompleteEvent(
                    null,
                    it.vertical,
                    resultCount,
                    query,
                    "shop_details_search",
                    autocompleteRequestId,
                    it.id,
                    it.title
                )
            )
        }
    }

    private fun postCategoriesExploreClickedEvent(category: String?, position: Int) {
        cartUseCase.viewingShop?.info?.let {
            // The navigation label is fixed to the manual variant here.
            org.greenrobot.eventbus.EventBus.getDefault().post(
                ShopCategorySelectEvent(
                    "shop_details_search",
                    it.title,
                    it.vertical,
                    it.id,
                    position,
                    category,
                    it.shopState,
                    CATEGORY_SEARCH_NAV_MANUAL
                )
            )
        }
    }

    /**
     * Callers pass one of the two ids by name; the other stays null.
     */
    private fun postSearchErrorEvent(
        autocompleteRequestId: String? = null,
        searchRequestId: String? = null
    ) {
        cartUseCase.viewingShop?.info?.let {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                SearchErrorEvent(
                    "shop_details",
                    lastQuery,
                    "No result",
                    it.id,
                    it.title,
                    it.vertical,
                    autocompleteRequestId,
                    searchRequestId
                )
            )
        }
    }

    /**
     * The default term is read from lastQuery at call time, so category callers override it with
     * the category name.
     */
    private fun postSearchResultsLoadedEvent(
        items: List<CategoryItem>,
        origin: String?,
        term: String? = lastQuery,
        requestId: String?
    ) {
        cartUseCase.viewingShop?.info?.let {
            // Products contribute their tracking id (dropped when null), offers their numeric id,
            // and other item types nothing; items.size still counts every item.
            val idCodes = items.mapNotNull {
                when (it) {
                    is Product -> it.trackingProductId
                    is Offer -> it.id.toString()
                    else -> null
                }
            }.joinToString(", ")
            org.greenrobot.eventbus.EventBus.getDefault().post(
                SearchResultEvent2(
                    "shop_details_search",
                    term,
                    it.vertical,
                    origin,
                    items.size,
                    it.id,
                    it.title,
                    idCodes,
                    idCodes.split(", ").take(5).joinToString(", "),
                    requestId
                )
            )
        }
    }

    private fun searchTermAsCategory(term: String): CategoryModel? {
        val categories = cartUseCase.viewingShop?.catalog
            ?.getFlattenedCategories(cartUseCase.offersAreDisabled()).orEmpty()
        val normalizedTerm = term.normalizeForFiltering()
        // Both sides are normalized the same way and the first matching category wins; with no
        // shop the list is empty and null is returned.
        return categories.find { it.name.normalizeForFiltering() == normalizedTerm }
    }

    /**
     * The private values label the result origin in SearchResultEvent2; the public ones are
     * navigation labels for category selection events.
     */
    companion object {
        private const val EVENT_STORE_FRONT_CATEGORY = "storefront_category"
        private const val EVENT_STORE_FRONT_RECENT_SEARCHES = "storefront_recent_searches"
        private const val EVENT_STORE_FRONT_MANUAL = "storefront_manual"
        const val CATEGORY_SEARCH_NAV_MANUAL = "categorySearchNav_manual"
        const val CATEGORY_SEARCH_NAV_RECENT_SEARCHES = "categorySearchNav_recent_searches"
    }
}
