/*
 * Builds and loads the list shown on a shop's catalog search screen. With an empty term it shows
 * recent searches (when autocomplete is on), a reorder section and the shop's categories. With a
 * term it fetches results and splits them into best matches and other results. Autocomplete,
 * recent-search and result loads share componentsDisposable, so starting one cancels the one
 * before it. Reorder components start as a skeleton placeholder, are fetched until one fetch
 * succeeds, and are then swapped in by their uuid. setup() starts the bottom panel load, the
 * cart-validation stream and the viewing-shop stream, and most other methods pass analytics or
 * cart actions to the interactor.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.menu.search

import app.domain.catalog.CartValidationState
import app.domain.catalog.CategoryModel
import com.bribenor.data.model.component.ComponentLayout
import com.bribenor.domain.model.search.SearchLogInfo
import com.bribenor.domain.model.shop.offer.Offer
import com.bribenor.domain.model.shop.product.Product
import app.navigation.Action2
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.TriggerCommand
import app.component.ComponentPlaceholder
import emptystate.EmptyStateViewHolder
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.checkout.smallorderfee.SmallOrderFeeInfoBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryHeaderViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryHeaderViewHolder.CategoryHeaderStyle
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CategoryTextViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CollapsedTermsViewHolder.DataModel as CollapsedTermsModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ConsentViewHolder.DataModel as ConsentModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.GroceriesItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.MenuItemView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.ProductCategoryViewHolder.ProductCategoryDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder.SearchSuggestionItem
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.options.ShopOptions
import gr.bribenor.com.clickdelivery.presentation.views.v3.skeleton.SkeletonView
import gr.bribenor.com.clickdelivery.tracker.firebase.FirebaseEventTracker
import gr.bribenor.com.clickdelivery.utils.extensions.isQuickAddEnabled
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.math.min
import app.lottie.LottieResources
import mapping2.toCardProductDataModel
import app.shop.AutocompleteResult
import app.shop.CategoryItem
import app.shop.Priority2 as Priority
import app.shop.SearchResult
import app.shop.ShopItem
import app.shop.ShopItem.OfferItem
import app.shop.ShopItem.ProductItem
import timber.log.Timber
import shop.layout.LayoutType

class CatalogSearchPresenter(interactor: ShopSearchPresenter) :
    BasePresenter2<CatalogSearchView, SearchInteractor>(interactor), SearchContract {
    companion object {
        /**
         * Shared uuid of the reorder skeleton placeholder and of the slot that replaceComponent
         * later fills with the fetched reorder components, or with an empty list on failure.
         */
        const val COMPONENTS_IDENTIFIER = "components_identifier"
    }

    /**
     * The current autocomplete, recent-search or search-result subscription. Each new load
     * disposes it first, so a slower earlier response can't overwrite newer results on screen.
     */
    private var componentsDisposable: Disposable? = null
    /**
     * Null until a reorder fetch succeeds. Once set, it takes the placeholder's place in every
     * default list, and loadSearchResults stops fetching again.
     */
    private var reorderComponents: List<ComponentDataModel>? = null
    /**
     * Starts true and is cleared after the first list is shown, so the details-loaded analytics
     * event is posted at most once for this presenter.
     */
    private var shouldPostSearchDetailsLoadedEvent = true

    /**
     * One skeleton item that fills the reorder slot while reorderComponents is null. Its uuid lets
     * the view replace exactly this entry when the fetch ends.
     */
    private val reorderComponentsPlaceHolder = listOf(
        SkeletonView.DataModel(
            uuid = COMPONENTS_IDENTIFIER,
            type = ComponentPlaceholder.PLACEHOLDER,
            layoutType = LayoutType.UNKNOWN,
        )
    )

    //===========================================SearchContract===========================================
    override fun categorySelected(category: CategoryModel, position: Int) {
        // The analytics event is posted before loading, and the category's name is used as the
        // search term.
        interactor.postCategorySelectedEvents(category, position)
        // A category name is a non-empty term in the usual case, so this normally takes the
        // network search branch of loadSearchResults.
        loadSearchResults(category.name)
    }

    /**
     * Built afresh on every read, so it reflects the interactor's current request id and term at
     * the moment a card model is created.
     */
    override val searchLogInfo: SearchLogInfo get() =
        SearchLogInfo(searchRequestId = interactor.searchRequestId, searchTerm = interactor.searchTerm)

    override val searchRequestId: String? get() = interactor.searchRequestId

    /**
     * Chooses one of three paths. An empty term with autocomplete shows recent searches plus the
     * default list. An empty term without autocomplete shows only the default list. A non-empty
     * term runs a network search.
     */
    override fun loadSearchResults(addToCartSearchTerm: String?, isGridViewSupported: Boolean) {
        // Cancels any autocomplete or search still in flight before this load replaces its
        // results.
        componentsDisposable?.dispose()
        // The term is written to the tracker's shared field before branching, so it is null or
        // empty while the default page is shown.
        FirebaseEventTracker.addToCartSearchTerm = addToCartSearchTerm
        if (addToCartSearchTerm.isNullOrEmpty() && interactor.hasAutocomplete()) {
            // A failed recent-searches fetch still shows the default list, reporting 0 recent
            // searches. A success puts the recent-search entries above the reorder and category
            // entries.
            componentsDisposable = interactor.getRecentSearches()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        postSearchResultsEventAndShowResults(
                            (reorderComponents ?: reorderComponentsPlaceHolder) + getEntriesFromCatalog(),
                            numOfRecentSearches = 0
                        )
                    },
                    onSuccess = { recentSearches ->
                        val recentSearchesComponents = recentSearches.getEntriesFromRecentSearches()
                        postSearchResultsEventAndShowResults(
                            searchResults = recentSearchesComponents +
                                    (reorderComponents ?: reorderComponentsPlaceHolder) +
                                    getEntriesFromCatalog(),
                            numOfRecentSearches = recentSearches.size
                        )
                    }
                )
                .addTo(compositeDisposable)
        } else if (addToCartSearchTerm.isNullOrEmpty()) {
            // Without autocomplete no recent searches are fetched, and null, not 0, is passed as
            // the recent-search count.
            postSearchResultsEventAndShowResults(
                (reorderComponents ?: reorderComponentsPlaceHolder) + getEntriesFromCatalog(),
                numOfRecentSearches = null
            )
        } else {
            // The response's data is cast to SearchResult, and null data becomes an empty list. An
            // error is logged and the list is cleared, while a success also passes the grid layout
            // flag to the view.
            componentsDisposable = interactor.loadSearchResults(addToCartSearchTerm, isGridViewSupported)
                .map { apiError ->
                    val searchResults = apiError.data as SearchResult?
                    searchResults?.getEntriesForResults() ?: emptyList()
                }
                .doOnSubscribe {
                    // Runs when the chain is subscribed, before any result, so the loading state
                    // appears at once.
                    view?.showSearchLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { t ->
                        Timber.e(t)
                        view?.showResults(emptyList())
                    },
                    onSuccess = {
                        view?.showResults(it, isGridLayout = interactor.isSearchResultsGridLayout())
                    }
                )
                .also { compositeDisposable.add(it) }
        }

        // the reorder components are loaded until a result has been kept
        if (reorderComponents == null) {
            // Runs after whichever branch was taken. Every call made before a success starts
            // another fetch, and after a success the cached list is reused.
            getReorderComponents()
        }
    }

    /**
     * Autocomplete runs only when the feature is on and the term is non-empty. Otherwise the term
     * goes to loadSearchResults, where an empty term brings back the default page.
     */
    override fun onManualTextChange(term: String?) {
        if (interactor.hasAutocomplete() && !term.isNullOrEmpty()) {
            componentsDisposable?.dispose()
            // Replaces any pending load. The suggestions built from the response are shown without
            // the grid flag, and an error clears the list.
            componentsDisposable = interactor.loadAutocompleteResults(term)
                .map { apiError ->
                    val autocompleteResults = apiError.data as AutocompleteResult?
                    autocompleteResults?.getEntriesForAutoCompleteResults(term) ?: emptyList()
                }
                .doOnSubscribe {
                    view?.showSearchLoading()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { t ->
                        Timber.e(t)
                        view?.showResults(emptyList())
                    },
                    onSuccess = {
                        view?.showResults(it)
                    }
                )
                .also { compositeDisposable.add(it) }
        } else {
            loadSearchResults(term)
        }
    }

    /**
     * Shows the bottom panel without a smooth scroll first, then subscribes to cart validation and
     * shop-viewing updates. All three subscriptions live in compositeDisposable.
     */
    override fun setup() {
        refreshBottomView(smoothScroll = false)
        observeCart()
        observeOnViewingShop()
    }

    override fun detach() {
        super.detach()
        // componentsDisposable is also added to compositeDisposable, but it is disposed here as
        // well, by direct reference.
        componentsDisposable?.dispose()
    }

    override fun refreshBottomView(smoothScroll: Boolean) {
        // Unlike the other loads there is no main-thread switch here, so the view update runs on
        // whatever thread the interactor's single emits on.
        interactor.getBottomViewModel(smoothScroll)
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = {
                    view?.updatePanelMapModel(it)
                }
            )
            .addTo(compositeDisposable)
    }

    override fun reloadAndProceedToShop(options: ShopOptions?) {
        // A null options value does nothing, so no refresh runs and the view gets no callback.
        options ?: return
        interactor.refreshShop(options)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { t -> Timber.e(t) },
                onSuccess = {
                    view?.onRefreshShopAction()
                }
            )
            .addTo(compositeDisposable)
    }

    override fun getDeliveryTiers() {
        // A null tag is sent as an empty string. Loading is shown on subscribe and dismissed after
        // either outcome, and only a success runs the returned commands.
        interactor.getDeliveryCostTiersCommand(tag.orEmpty())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showLoading() }
            .doAfterTerminate { view?.dismissLoading() }
            .subscribeBy(
                onError = { Timber.e(it, "Could not get delivery tiers cost") },
                onSuccess = {
                    view?.executeCommands(it)
                }
            )
            .addTo(compositeDisposable)
    }

    override fun observeOnViewingShop() {
        // Every emission refreshes the whole view. The stream stays subscribed until
        // compositeDisposable is cleared.
        interactor.observeOnViewingShop()
            .subscribeBy(
                onError = Timber::e,
                onNext = {
                    view?.refresh()
                }
            )
            .addTo(compositeDisposable)
    }

    override fun onSaveIndexToCache(firstVisibleItemPosition: Int) {
        interactor.saveIndexToCache(firstVisibleItemPosition)
    }

    override fun onSuggestionSelected(suggestion: String, position: Int, isHistory: Boolean) {
        // The selection analytics event is posted only when autocomplete is on, but the search
        // below always runs.
        if (interactor.hasAutocomplete()) {
            interactor.postSuggestionSelectedEvent(suggestion, position)
        }
        loadSearchResults(suggestion, isHistory)
    }

    override fun updateCartProduct(productItem: Product, quantity: Int) {
        interactor.updateCartProduct(productItem, quantity)
    }

    override fun postRecentTermClickedEvent(
        screenId: String?,
        searchTerm: String?,
        termIndex: Int?,
        screenType: String
    ) {
        interactor.postRecentTermClickedEvent(screenId, searchTerm, termIndex, screenType)
    }

    override fun removeRecentSearch(termToDelete: String) {
        // The outcome is only logged. The list shown on screen is not rebuilt here.
        interactor.removeRecentSearch(termToDelete)
            .subscribeBy(
                onError = { Timber.e(it, "RecentSearches >> failure, could not delete term = $termToDelete") },
                onSuccess = {
                    Timber.d("RecentSearches >> success, term deleted = $termToDelete")
                }
            )
            .addTo(compositeDisposable)
    }

    override fun overrideCommands(commands: List<Command>): List<Command>? {
        // The qualified super picks SearchContract's own implementation of overrideCommands, not
        // the one inherited through the base presenter.
        return super<SearchContract>.overrideCommands(commands)
    }

    override fun postProductImpressionLoadedEvent(product: Product, position: Int, flowOrigin: String) {
        interactor.postProductImpressionLoadedEvent(product, position, flowOrigin)
    }

    override fun onSmallOrderFeeInfoClicked() {
        // Wraps the interactor's current small order fee in the bottom sheet's view model.
        view?.showSmallOrderFeeInfoBottomSheet(SmallOrderFeeInfoBottomSheet.ViewModel(interactor.smallOrderFee))
    }
    //=====================================End SearchContract=====================================================

    private fun postSearchResultsEventAndShowResults(
        searchResults: List<ComponentDataModel>,
        numOfRecentSearches: Int?
    ) {
        // The list is shown before the analytics event is posted, on every call. Only the event
        // depends on the flag.
        view?.showResults(searchResults)

        // post the SearchDetailsLoadedEvent only once
        if (shouldPostSearchDetailsLoadedEvent) {
            interactor.postSearchDetailsLoadedEvent(numOfRecentSearches)
            shouldPostSearchDetailsLoadedEvent = false
        }
    }

    /**
     * Worked example: with 5 terms the result is a header, 3 visible items, and a collapsed model
     * holding terms 4 and 5, with the fifth marked as last. With 2 terms it is a header and 2
     * items, with the second marked as last. An empty list gives no header at all.
     */
    private fun List<String>.getEntriesFromRecentSearches(): List<ComponentDataModel> {
        if (this.isEmpty()) return emptyList()

        // the first 3 terms are visible, the rest go to the collapsed section
        val sizeForVisibleSection = min(this.size, 3)
        // subList gives a view of the receiver list, not a copy. The items are mapped into new
        // models below.
        val visibleRecentSearches = subList(0, sizeForVisibleSection)

        // Terms from index 3 onward go to the collapsed section. Three or fewer terms leave it
        // empty.
        val sizeForCollapsedSection = if (this.size > 3) {
            subList(3, this.size)
        } else emptyList()

        val collapsedSectionTitle = StringResourceIds.search_terms_collapsed_view_title
        // Inside the collapsed section only its final hidden term carries isLastRecentSearchItem.
        val collapsedRecentSearches = sizeForCollapsedSection.mapIndexed { index, query ->
            SearchSuggestionItem(
                title = query,
                type = ComponentLayout.STANDARD,
                deletable = true,
                isLastRecentSearchItem = index == sizeForCollapsedSection.size - 1
            )
        }
        val resultList = mutableListOf<ComponentDataModel>()
        resultList.add(
            CategoryHeaderViewHolder.DataModel(
                uuid = "RECENT_SEARCHES_HEADER_ID",
                categoryRes = StringResourceIds.search_restaurant_recent_title,
                categoryHeaderStyle = CategoryHeaderStyle.HEADER_WITHOUT_DIVIDER
            )
        )

        resultList.addAll(visibleRecentSearches.map {
            SearchSuggestionItem(title = it, type = ComponentLayout.STANDARD, deletable = true)
        })

        if (sizeForCollapsedSection.isNotEmpty()) {
            // When a collapsed section exists it closes the list, and none of the visible items is
            // flagged as last.
            resultList += CollapsedTermsModel(
                titleRes = collapsedSectionTitle,
                hiddenTerms = collapsedRecentSearches
            )
        } else {
            // With no collapsed section the last entry is the third (or fewer) visible suggestion.
            // It is replaced by a copy flagged as the last recent search.
            resultList.lastOrNull()?.let {
                val lastIndex = resultList.size - 1
                if (it is SearchSuggestionItem) {
                    val lastRecentSearch = (resultList[lastIndex] as? SearchSuggestionItem)
                    resultList[lastIndex] = lastRecentSearch?.copy(isLastRecentSearchItem = true) ?: it
                }
            }
        }

        // Returns a read-only copy, so callers can't change the builder list.
        return resultList.toList()
    }

    /**
     * A categories header followed by one entry for each category from the interactor, each tagged
     * with whether the shop is a groceries shop.
     */
    private fun getEntriesFromCatalog() = mutableListOf<ComponentDataModel>().apply {
        add(
            CategoryHeaderViewHolder.DataModel(
                categoryRes = StringResourceIds.restaurant_search_categories,
                categoryHeaderStyle = CategoryHeaderStyle.HEADER_WITHOUT_DIVIDER
            )
        )
        addAll(
            interactor.getCategories().map {
                ProductCategoryDataModel(
                    category = it,
                    isGroceries = interactor.isGroceries()
                )
            }
        )
    }

    /**
     * flatMap hands the raw response to the view's delegate to map it into components. If the view
     * or delegate is gone, the thrown exception becomes an onError.
     */
    private fun getReorderComponents() {
        interactor.reorderComponents
            .flatMap { apiError ->
                view?.delegateForViewCallbacks?.getComponentsDataModelObservable(apiError)
                    ?: throw IllegalStateException("getDelegateForViewCallbacks == null")
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate { view?.onReorderCatalogSearchCompleted() }
            .subscribeBy(
                onError = {
                    Timber.e(it, "Could not get reorder components")
                    view?.delegateForViewCallbacks
                        ?.replaceComponent(COMPONENTS_IDENTIFIER, emptyList())
                },
                onSuccess = {
                    reorderComponents = it
                    view?.delegateForViewCallbacks
                        ?.replaceComponent(COMPONENTS_IDENTIFIER, it)
                    if (it.isNotEmpty()) {
                        view?.scrollToTop()
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Search terms response handling.
     * */

    private fun SearchResult.getEntriesForResults(): List<ComponentDataModel> {
        // Builds the list in this order: consent banners, then category matches, then the
        // best-match and other-result sections from setupSegmentationSearch.
        val resultList = mutableListOf<ComponentDataModel>()

        // Handle the consent banner
        val consentComponents = this.consentComponents
        if (consentComponents != null) {
            consentComponents.forEach { consent ->
                val hasHighPrecision = items.any { it.precision == Priority.HIGH }
                resultList += ConsentModel(consent = consent, shouldRemoveRoundedCorners = hasHighPrecision)
            }
        }

        // Category matches come right after the banners and before any product or offer.
        val categories = this.categories.map { CategoryTextViewHolder.CategoryDataModel(category = it) }
        resultList += categories

        //Use the precisionSearch to split the results
        return setupSegmentationSearch(
            resultList,
            interactor.hasOffers(),
            CartManager.getInstance().isQuickAddEnabled(),
            !consentComponents.isNullOrEmpty()
        )
    }

    /**
     * Worked example: two suggestions give three entries, the two suggestions as standard items
     * and then the typed text itself as a prominent item at the end.
     */
    private fun AutocompleteResult.getEntriesForAutoCompleteResults(
        userInput: String
    ) = mutableListOf<ComponentDataModel>().apply {
        results.forEach {
            add(SearchSuggestionItem(title = it, type = ComponentLayout.STANDARD))
        }
        add(
            SearchSuggestionItem(
                title = userInput,
                type = ComponentLayout.PROMINENT_CATALOG
            )
        )
    }

    private fun SearchResult.setupSegmentationSearch(
        resultList: MutableList<ComponentDataModel>,
        hasOffers: Boolean,
        isQuickAddEnabled: Boolean,
        hasConsents: Boolean
    ): List<ComponentDataModel> {
        // Splits the items by precision, keeping each side's original order.
        val (highPrecisionResults, lowPrecisionResults) = items.partition { it.precision == Priority.HIGH }

        // With no items at all, only banners and categories are returned, and no empty state is
        // added.
        if (highPrecisionResults.isEmpty() && lowPrecisionResults.isEmpty()) return resultList

        if (highPrecisionResults.isNotEmpty()) {
            // isLastItem is judged by index in highPrecisionResults before null mappings are
            // dropped.
            val highPrecisionComponents =
                highPrecisionResults.mapIndexedNotNull { index, item ->
                    item.catalogItemToComponentsDataModel(
                        hasOffers,
                        isQuickAddEnabled,
                        isLastItem = index == highPrecisionResults.lastIndex
                    )
                }

            // Add the best matches section
            resultList.addAll(highPrecisionComponents)
        } else {
            // The empty state is shown only when there are no consents
            if (!hasConsents) {
                val style = if (resultList.isEmpty()) {
                    ViewStyle()
                } else {
                    ViewStyle()
                }
                resultList += EmptyStateViewHolder.DataModel(
                    style = style,
                    animatedAssetResource = LottieResources.getEMPTY_STATE_LOTTIE(),
                    titleStringResource = StringResourceIds.no_search_results,
                    containerDrawableResource = DrawableResources.background_color_main_radius_bottom_12dp
                )
            }
        }

        // Other results get their own header, styled for grid or list layout according to the
        // interactor's setting.
        if (lowPrecisionResults.isNotEmpty()) {
            //Setup the category title
            val style = if (interactor.isSearchResultsGridLayout()) {
                CategoryHeaderViewHolder.CategoryHeaderStyle.SEARCH_GRID_RESULTS
            } else CategoryHeaderViewHolder.CategoryHeaderStyle.SEARCH_LIST_RESULTS

            resultList.add(
                CategoryHeaderViewHolder.DataModel(
                    categoryRes = StringResourceIds.catalog_search_low_precision_results_header,
                    categoryHeaderStyle = style
                )
            )

            //Setup the other results list
            val lowPrecisionComponents =
                lowPrecisionResults.mapIndexedNotNull { index, item ->
                    item.catalogItemToComponentsDataModel(
                        hasOffers,
                        isQuickAddEnabled,
                        isLastItem = index == lowPrecisionResults.lastIndex
                    )
                }

            // create and add the data model for MenuItemHolders
            resultList += lowPrecisionComponents
        }
        return resultList
    }

    /**
     * Products are kept unless they need consent. Offers also need the shop to have offers. Any
     * other item type is dropped by returning null.
     */
    private fun CategoryItem.catalogItemToComponentsDataModel(
        hasOffers: Boolean,
        isQuickAddEnabled: Boolean,
        isLastItem: Boolean = false
    ): ComponentDataModel? =
        when (this) {
            is Product -> if (requiresConsent.not()) {
                mapMenuItemToDataModel(
                    this,
                    ProductItem(this, isQuickAddEnabled),
                    isLastItem
                )
            } else null
            is Offer -> if (hasOffers && requiresConsent.not()) {
                mapMenuItemToDataModel(
                    this,
                    OfferItem(this, isQuickAddEnabled),
                    isLastItem
                )
            } else null
            else -> null
        }

    /**
     * A groceries shop in grid layout gets product cards that carry the current search log info. A
     * groceries shop in list layout gets rows that use isLastItem. Other shops get menu rows, and
     * isLastItem is ignored for them.
     */
    private fun mapMenuItemToDataModel(
        item: CategoryItem,
        shopItem: ShopItem,
        isLastItem: Boolean
    ): ComponentDataModel = if (interactor.isGroceries()) {
        if (interactor.isSearchResultsGridLayout()) {
            item.toCardProductDataModel(
                shopItem = shopItem,
                logInfo = searchLogInfo
            )
        } else {
            GroceriesItemView.DataModel(
                item = shopItem,
                isLastItem = isLastItem
            )
        }
    } else {
        MenuItemView.DataModel(item = shopItem)
    }

    // ===========================================Cart===========================================
    private fun observeCart() {
        // LOADING shows the cart-validation loading state. SUCCESS, FAILED and ERROR_PRODUCTS
        // update the view, and any other state is ignored.
        interactor.observeCartValidation()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { validationState ->
                    when (validationState) {
                        CartValidationState.LOADING -> view?.onCartValidationShowLoading()
                        CartValidationState.SUCCESS,
                        CartValidationState.FAILED,
                        CartValidationState.ERROR_PRODUCTS -> {
                            view?.onCartValidationUpdateEvent()
                            // A pending trigger id fires once after validation finishes, then is
                            // reset so the next validation doesn't fire it again.
                            interactor.validateTriggerComponent?.let { string ->
                                invokeTriggerComponentOnValidate(string)
                                interactor.resetValidateTriggerComponent()
                            }
                        }
                        else -> Unit
                    }
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * Wraps the id in a single TriggerCommand with no owner and empty success and failure lists,
     * and hands it to the view to run.
     */
    private fun invokeTriggerComponentOnValidate(triggerId: String) {
        view?.executeCommands(
            CommandsContextWrapper(
                owner = null,
                commands = listOf(
                    TriggerCommand(
                        success = emptyList(),
                        failure = emptyList(),
                        action = Action2.TargetAction(triggerId)
                    )
                )
            )
        )
    }

    override fun validateCart() {
        // Nothing is subscribed here. The validation progress can be seen only through the stream
        // that observeCart subscribes to.
        interactor.validateCart()
    }

    // ===========================================End Cart===========================================
}
