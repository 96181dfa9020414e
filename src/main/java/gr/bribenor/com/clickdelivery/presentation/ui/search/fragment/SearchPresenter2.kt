/*
 * Drives the search screen: it handles typed input, manual search presses, tab switches and filter
 * reloads, turns each into a request to the interactor, and sends the resulting component models
 * to the view. Typing runs a debounced autocomplete request, and an empty term also shows recent
 * searches ahead of the suggestions. A search press either clicks a displayed prominent suggestion
 * or runs a full search. For the commands that press produces, overrideCommands then swaps in the
 * typed term and drops non-trigger commands. Every fetch pipeline clears the one shared
 * compositeDisposable first, so each new request cancels any request still pending, debounce timer
 * included. The cached term and vertical let tab switches, filter reloads and restored sessions
 * repeat the last search.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.fragment

import app.badgeview.toViewModel
import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.TriggerCommand
import app.domain.result.ApiError
import app.search.items.SearchItem
import app.search.items.DomainShopAutoCompleteItem as ShopAutoCompleteItem
import app.search.items.DomainTermAutoCompleteItem as TermAutoCompleteItem
import gr.bribenor.com.clickdelivery.data.model.common.ViewTextStringResource
import gr.bribenor.com.clickdelivery.data.model.v3.ViewInsets
import gr.bribenor.com.clickdelivery.data.model.v3.ViewStyle
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.presentation.ui.base.MvpView
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.CollapsedTermsViewHolder
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.component.viewholder.ComponentListViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.v3.InfoView
import gr.bribenor.com.clickdelivery.presentation.views.v3.empty_state.EmptyStateView
import gr.bribenor.com.clickdelivery.presentation.views.v3.product.CardProductView
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.tracker.SearchClickEvent
import com.bribenor.data.model.component.ComponentLayout
import com.bribenor.domain.model.address.DomainArea
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.concurrent.TimeUnit
import kotlin.math.min

class SearchPresenter2(interactor: SearchPresenter) : BasePresenter2<MvpView, SearchPresenter>(interactor), SearchPresenterContract2 {

    /**
     * Term of the last full search. Tab switches, filter reloads and restored sessions reuse it,
     * and the delete event uses it to pick between vertical type and screen type.
     */
    private var cachedSearchTerm: String? = null
    /**
     * Vertical passed with the last full search, so init can repeat that search with the same tab
     * when a session is restored.
     */
    private var cachedSearchVerticalTypeForTerm: String? = null
    /**
     * True after handleComponents inserted a filters model. The search shimmer shows the
     * selected-filters placeholder only while this is true. New typing and tab changes reset it.
     */
    private var isShowingSelectedFilters = false
    /**
     * Uuid of the last PROMINENT suggestion in the latest autocomplete results. When it is set, a
     * search press clicks that item instead of searching. Every new full search and every
     * autocomplete error clears it.
     */
    private var cachedAutocompleteProminentItemUuid: String? = null
    /**
     * Term from the latest search press. No shown code clears it, so the override methods keep
     * using it until the next press replaces it.
     */
    private var cachedManualSearchTerm: String? = null

    /**
     * Set by a search press and reset at the end of the next overrideCommands call, so only one
     * batch of commands is rewritten.
     */
    private var overrideManualSearchCommands = false

    /**
     * Set by init. When true, the next onSearchTerm call is ignored and the flag is cleared, so
     * the input text restored with the session does not start an autocomplete over the restored
     * results.
     */
    private var restoreSession = false

    /**
     * Returns a list of [ComponentDataModel].
     *
     * Contains :
     *
     * - An info view with the recent searches title
     * - Each recent search item.
     * If 3 or fewer items exist, each is shown as a recent item.
     * If more than 3 items exist, the first 3 are shown as recent items and the rest are
     * grouped into one collapsed terms item.
     */
    private fun getEntriesFromRecentSearches(searchItems: List<SearchItem>): List<ComponentDataModel> {
        // With no items there is no header either, so the caller gets an empty list and shows only
        // the autocomplete components.
        if (searchItems.isEmpty()) {
            return listOf()
        }
        // min guards lists shorter than three. For example, two items give subList(0, 2) and leave
        // restSearchItems empty.
        val threeMostRecentSearches = searchItems.subList(0, min(searchItems.size, 3))
        val restSearchItems = if (searchItems.size > 3) {
            searchItems.subList(3, searchItems.size)
        } else {
            listOf()
        }

        // Order is header, up to three visible items, then at most one collapsed item. Five inputs
        // give header, items 0-2, and a collapsed model hiding items 3 and 4.
        val entities = mutableListOf<ComponentDataModel>()

        // 1) Add the recent searches info view
        entities.add(
                InfoView.DataModel(
                        uuid = "RECENT_SEARCHES_HEADER_ID",
                        titleRes = StringResourceIds.search_restaurant_recent_title,
                        insets = ViewInsets(
                                null, null, ClickDeliveryDimens.generic_spacing, ClickDeliveryDimens.generic_spacing
                        )
                )
        )
        // 1.1) Three most recent search items
        entities.addAll(
            threeMostRecentSearches.mapIndexed{ index, searchItem ->
                when (searchItem) {
                    is ShopAutoCompleteItem -> SearchSuggestionViewHolder.SearchSuggestionItem(
                        uuid = searchItem.uuid,
                        title = searchItem.shop.title.orEmpty(),
                        image = searchItem.shop.images.logo,
                        imageBh = searchItem.shop.images.logoBlurHash,
                        badge = searchItem.shop.getFirstBadge()?.toViewModel(),
                        type = ComponentLayout.SHOP,
                        deletable = true,
                        isLastRecentSearchItem = index == searchItems.size - 1,
                        shopId = searchItem.shop.id
                    )
                    is TermAutoCompleteItem -> SearchSuggestionViewHolder.SearchSuggestionItem(
                        uuid = searchItem.uuid,
                        title = searchItem.value,
                        description = searchItem.description,
                        image = null,
                        type = ComponentLayout.STANDARD,
                        deletable = true,
                        isLastRecentSearchItem = index == searchItems.size - 1,
                        recentTermSelectedTab = searchItem.verticalType
                    )
                    else -> null
                }
            }.filterNotNull()
        )

        // 1.2) The rest of search items
        if (restSearchItems.isNotEmpty()) {
            // Items of any type other than shop or term are dropped by filterNotNull. The flag
            // below compares against restSearchItems, so with five items the hidden item at index
            // 1 is the one marked last.
            entities.add(
                    CollapsedTermsViewHolder.DataModel(
                            titleRes = StringResourceIds.search_terms_collapsed_view_title,
                            hiddenTerms = restSearchItems.mapIndexed { index, searchItem ->

                                when (searchItem) {
                                    is ShopAutoCompleteItem -> {
                                        // Built like the visible shop entries, but
                                        // isLastRecentSearchItem is measured within the hidden
                                        // list.
                                        SearchSuggestionViewHolder.SearchSuggestionItem(
                                            uuid = searchItem.uuid,
                                            title = searchItem.shop.title.orEmpty(),
                                            image = searchItem.shop.images.logo,
                                            imageBh = searchItem.shop.images.logoBlurHash,
                                            badge = searchItem.shop.getFirstBadge()?.toViewModel(),
                                            type = ComponentLayout.SHOP,
                                            deletable = true,
                                            isLastRecentSearchItem = index == restSearchItems.size - 1,
                                            shopId = searchItem.shop.id
                                        )
                                    }
                                    is TermAutoCompleteItem -> {
                                        // Built like the visible term entries.
                                        // recentTermSelectedTab carries the vertical the term was
                                        // saved with.
                                        SearchSuggestionViewHolder.SearchSuggestionItem(
                                            uuid = searchItem.uuid,
                                            title = searchItem.value,
                                            description = searchItem.description,
                                            image = null,
                                            type = ComponentLayout.STANDARD,
                                            deletable = true,
                                            isLastRecentSearchItem = index == restSearchItems.size - 1,
                                            recentTermSelectedTab = searchItem.verticalType
                                        )
                                    }
                                    else -> null
                                }
                            }.filterNotNull()
                    )
            )
        }

        // The last entity gets a fresh style (ViewStyle has no top-divider flag). If there are more than 3 items, that is the
        // collapsed terms model; otherwise it is the last recent item, or the header when no item
        // is a shop or term.
        return entities.apply {
            // Replaces any style the last entity had.
            this.lastOrNull()?.style = ViewStyle(
            )
        }
    }


    /**
     * Post-processes filter-query results before showing them. The filters model comes from the
     * view's filters delegate, and the tab passed to the view is the interactor's current selected
     * tab.
     */
    private fun handleComponents(components: List<ComponentDataModel>) {
        // Copied so the insertion and removal below do not touch the caller's list.
        val modifiedComponentsList = components.toMutableList()

        val filtersDataModel = (view as? SearchView)?.filtersDelegateViewCallbacks?.getFiltersDataModel()
        // For example, [A, B] becomes [A, filters, B], and an empty list becomes [filters].
        filtersDataModel?.let {
            // The filters model goes right after the first component, or first when the
            // components list is empty.
            modifiedComponentsList.add(min(1, modifiedComponentsList.size), it)
        }
        // The swimlane named cuisines_swimlane is removed after the insertion, so if it was first,
        // the filters model ends up first.
        modifiedComponentsList.removeAll {
            (it as? ComponentListViewHolder.ComponentListDataModel)?.name == "cuisines_swimlane"
        }

        // Records whether a filters model was shown, which later decides the selected-filters
        // shimmer.
        isShowingSelectedFilters = filtersDataModel != null

        (view as? SearchView)?.showComponents(modifiedComponentsList.toList(), selectedTab = (interactor as SearchPresenterContract).selectedTab)
    }

    /**
     * Shared error path for every fetch pipeline, including the IllegalStateException thrown when
     * a view delegate is missing. The whole list is replaced with a single empty-state model
     * showing the no-results text, with no selected tab, and the filters delegate is told about
     * the error.
     */
    private fun onComponentsFetchError(error: Throwable) {
        Timber.e(error)

        (view as? SearchView)?.showComponents(listOf(EmptyStateView.DataModel(
                "",
                null,
                null,
                null,
                null,
                ViewTextStringResource(StringResourceIds.no_search_results)
        )),
                selectedTab = null)

        (view as? SearchView)?.filtersDelegateViewCallbacks?.onComponentsError()
    }

    /**
     * Rebuilds a SaveRecentTerm action around the term the user typed. The description and tab are
     * kept only when the typed term equals the action's term. For example, typed "piz" against
     * action term "pizza" saves "piz" with null description and tab. If no term was typed, the
     * comparison fails unless the action term is also null, so the description and tab are
     * dropped.
     */
    private fun overrideSaveRecentTermCommand(saveRecentTermAction: Action.SaveRecentTerm, commandsOnSuccess: List<Command>?, commandsOnFailure:List<Command>?) : Command {
        val newCommand = TriggerCommand(
            success = commandsOnSuccess,
            failure = commandsOnFailure,
            action = Action.SaveRecentTerm(
                term = cachedManualSearchTerm ?: saveRecentTermAction.term,
                description = if (cachedManualSearchTerm == saveRecentTermAction.term) saveRecentTermAction.description else null,
                selectedTab = if (cachedManualSearchTerm == saveRecentTermAction.term) saveRecentTermAction.selectedTab else null
            )
        )
        // The original success and failure commands are carried over unchanged.
        return newCommand
    }

    /**
     * Rebuilds a Search action with the typed term and fixed metadata marking a manual
     * autocomplete search at position 0. This replaces whatever metadata the original action had.
     */
    private fun overrideSearchTriggerCommand(searchAction: Action.Search, commandsOnSuccess: List<Command>?, commandsOnFailure:List<Command>?): Command {
        val customSearchEventOrigin = "autocomplete_manual"
        val customSearchPosition = 0
        // When the typed term differs from the action's term, the tab falls back to the
        // interactor's current selected tab instead of the action's tab.
        val newCommand = TriggerCommand(
            success = commandsOnSuccess,
            failure = commandsOnFailure,
            action = Action.Search(
                term = cachedManualSearchTerm ?: searchAction.term,
                selectedTab = if (cachedManualSearchTerm == searchAction.term)
                                                        searchAction.selectedTab
                                                      else
                                                        (interactor as SearchPresenterContract).selectedTab.vertical,
                metadata = """{ "event_origin": "$customSearchEventOrigin", "search_position": $customSearchPosition }"""
            )
        )
        // Like the save override, success and failure lists are passed through untouched.
        return newCommand
    }

    /**
     * Posts the tracking event for a deleted recent item on the default EventBus. Both parameters
     * default to null, which sends a null title and position.
     */
    private fun postRecentSearchItemDeletedEvent(selectedRecentItem: SearchSuggestionViewHolder.SearchSuggestionItem?
                                                 = null,
                                                 itemPositionInList: Int? = null) {
        val selectedSpecificStoreOrTermTitle : String? = selectedRecentItem?.title
        // Tab read at posting time, after the delete completed.
        val searchTab = (interactor as SearchPresenterContract).selectedTab

        // Before any full search (cachedSearchTerm null), the second field repeats the vertical
        // type. After one, it carries the tab's screen type.
        EventBus.getDefault().post(
                SearchClickEvent(
                        searchTab.verticalType,
                        if (cachedSearchTerm == null) searchTab.verticalType else searchTab.screenType,
                        "recentSuggestions",
                        DELETE_ACTION,
                        selectedSpecificStoreOrTermTitle,
                        itemPositionInList
                )
        )
    }

    /**
     * Runs a full search and shows its results directly, without handleComponents, so no filters
     * model is inserted and the cuisines swimlane is not removed. No filters are sent (emptyList),
     * unlike loadContent.
     */
    private fun searchAndShowResults(searchTerm: String,
                                     verticalType: String? = null,
                                     commonEventDataJson: String? = "{}",
                                     manualPlacingOfCustomSearchCommands : Boolean = false) {
        // Cached before the request so later tab switches and session restores can repeat this
        // search even if it fails.
        cachedSearchTerm = searchTerm
        cachedSearchVerticalTypeForTerm = verticalType
        // A full search makes any displayed prominent suggestion stale, so a later search press
        // must not click it.
        cachedAutocompleteProminentItemUuid = null

        // A tapped term sets the tab from its vertical. A manual press keeps the current tab and
        // only refreshes the view.
        if (!manualPlacingOfCustomSearchCommands) {
            setUpSelectedSearchTabAfterTermClick(verticalType)
        } else {
            (view as? SearchView)?.updateSelectedTab((interactor as SearchPresenterContract).selectedTab)
        }

        // Cancels the debounce timer, any running autocomplete or search, and any pending
        // recent-item delete, because all of them share this disposable.
        compositeDisposable.clear()

        (interactor as SearchPresenterContract)
                .getSearchComponents(searchTerm,
                         commonEventDataJson,
                         emptyList())
                .map { it ->
                    return@map (this.view as? SearchView)?.filtersDelegateViewCallbacks?.onComponentResourceFetch(it)
                            ?: throw IllegalStateException("getFiltersDelegateViewCallbacks() == null")
                }
                .flatMap {
                    // A coded API error becomes a plain error, so it ends in the same empty-state
                    // path as any other failure.
                    if (it is ApiError.ApiCodedError) {
                        Single.error(Throwable("error in resource"))
                    } else {
                        (this.view as? SearchView)?.delegateForViewCallbacks?.getComponentsDataModelObservable(it)
                            ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Category filters switch the shimmer from suggestions to results. The
                    // selected-filters shimmer also needs filters to be currently shown.
                    val showResultsShimmer = (this.view as? SearchView)?.filtersDelegateViewCallbacks?.hasCategoryFilters() == true
                    val showFiltersShimmer = (this.view as? SearchView)?.filtersDelegateViewCallbacks?.hasSelectedFilters() == true && isShowingSelectedFilters
                    (this.view as? SearchView)?.showSearchLoading(categoryFilters = showResultsShimmer, selectedFilters = showFiltersShimmer, suggestions = !showResultsShimmer)
                }
                .doAfterTerminate {
                    (view as? SearchView)?.hideSearchLoading()
                    (interactor as SearchPresenterContract).setPreviousTab(null)
                }
                .subscribeBy(
                        onSuccess = { searchResults ->

                            searchResults.filterIsInstance<ComponentListViewHolder.ComponentListDataModel>()
                                    .forEach { componentListDataModel ->
                                        componentListDataModel.components.filterIsInstance<CardProductView.DataModel>()
                                                .forEach { it.defaultBackground = false }
                                    }


                            (view as? SearchView)?.showComponents(searchResults, selectedTab = (interactor as SearchPresenterContract).selectedTab)
                            (view as? SearchView)?.filtersDelegateViewCallbacks?.updateFiltersMap()
                        },
                        onError = { error ->
                            onComponentsFetchError(error)
                        }
                )
                .addTo(compositeDisposable)
        }

    /**
     * The interactor resolves the vertical string into its selected tab, and the view is then
     * updated with that resolved tab, not the raw string.
     */
    private fun setUpSelectedSearchTabAfterTermClick(verticalType: String?) {
        (interactor as SearchPresenterContract).setSelectedTab(verticalType)
        (view as? SearchView)?.updateSelectedTab((interactor as SearchPresenterContract).selectedTab)
    }

    /**
     * The delete event is posted only after the delete completes. Because the subscription sits in
     * compositeDisposable, a search or autocomplete started before that cancels it and no event is
     * posted.
     */
    override fun deleteRecentItem(selected: SearchSuggestionViewHolder.SearchSuggestionItem, adapterPosition: Int) {
        (interactor as SearchPresenterContract).deleteRecentItem(selected)
                .subscribeBy(
                        onError = {
                            Timber.e(it, "Failed to delete recent item: ${it.message}")
                        },
                        onComplete = {
                            postRecentSearchItemDeletedEvent(selected, adapterPosition)
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * Origin and selected tab both start from the given tab. The filters delegate is refreshed
     * before any restored search runs.
     */
    override fun init(selectedTab: String?, area: DomainArea?, restoreSession: Boolean) {
        (interactor as SearchPresenterContract).setArea(area)
        (interactor as SearchPresenterContract).setOriginTab(selectedTab)
        (interactor as SearchPresenterContract).setSelectedTab(selectedTab)

        (view as? SearchView)?.filtersDelegateViewCallbacks?.onRefresh()

        // Stored even when no term is cached, so the next onSearchTerm is skipped either way.
        this.restoreSession = restoreSession
        // Repeats the cached search with its vertical, leaving the other onSearchWithTerm
        // arguments at their defaults.
        if (restoreSession) {
            cachedSearchTerm?.let { searchTerm ->
                onSearchWithTerm(searchTerm, cachedSearchVerticalTypeForTerm)
            }
        }
    }

    /**
     * Reloads results for the cached term with the filters delegate's cached filters, routing
     * success through handleComponents. A plain loading request (showLoading true, not a category
     * query) only shows the base loading state and fetches nothing.
     */
    override fun loadContent(showLoading: Boolean, isCategoryFilterQuery : Boolean, shouldAllowFiltersShimmer: Boolean) {

        // Case split: plain loading returns early, a loading category query fetches with shimmer,
        // and showLoading false fetches silently.
        if (showLoading && !isCategoryFilterQuery) {
            (view as? SearchView)?.showSearchLoading(false, false, false)
            return
        } else {
            // Read once before the request, so filter changes made while it runs are not included.
            val selectedFilters = (view as? SearchView)?.filtersDelegateViewCallbacks?.getCachedFilters() ?: listOf()
            // Any pending search, autocomplete or delete is cancelled before this reload starts.
            compositeDisposable.clear()

            (interactor as SearchPresenterContract)
                    .getSearchComponents(cachedSearchTerm ?: "",
                                        null,
                                        selectedFilters)
                    .map { it ->
                        return@map (this.view as? SearchView)?.filtersDelegateViewCallbacks?.onComponentResourceFetch(it)
                            ?: throw IllegalStateException("getFiltersDelegateViewCallbacks() == null")
                    }
                    .flatMap {
                        // Same resource handling as searchAndShowResults: a coded error becomes an
                        // error, otherwise the view delegate maps the resource to models.
                        if (it is ApiError.ApiCodedError) {
                            Single.error(Throwable("error in resource"))
                        } else {
                            (this.view as? SearchView)?.delegateForViewCallbacks?.getComponentsDataModelObservable(it)
                                ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Loading is shown only for category filter queries, because plain loading
                        // requests returned earlier.
                        if (showLoading) {
                            val showResultsShimmer = (this.view as? SearchView)?.filtersDelegateViewCallbacks?.hasCategoryFilters() == true
                            val showFiltersShimmer = (this.view as? SearchView)?.filtersDelegateViewCallbacks?.hasSelectedFilters() == true && isShowingSelectedFilters
                            (this.view as? SearchView)?.showSearchLoading(categoryFilters = showResultsShimmer, selectedFilters = showFiltersShimmer, suggestions = !showResultsShimmer)
                        }
                    }
                    .doAfterTerminate {
                        (view as? SearchView)?.hideSearchLoading()
                        (interactor as SearchPresenterContract).setPreviousTab(null)
                    }
                    .subscribeBy(
                            onSuccess = { searchResults ->

                                searchResults.filterIsInstance<ComponentListViewHolder.ComponentListDataModel>()
                                        .forEach { componentListDataModel ->
                                            componentListDataModel.components.filterIsInstance<CardProductView.DataModel>()
                                                    .forEach { it.defaultBackground = false }
                                        }


                                handleComponents(searchResults)
                                (view as? SearchView)?.filtersDelegateViewCallbacks?.updateFiltersMap()
                            },
                            onError = { error ->
                                onComponentsFetchError(error)
                            }
                    )
                    .addTo(compositeDisposable)
        }
    }

    /**
     * Forwards the tap on a recent term to the interactor's tracking, with the typed text and list
     * position. No search is started here.
     */
    override fun onRecentTermClickedEvent(clickedTerm : SearchSuggestionViewHolder.SearchSuggestionItem,
                                          clickedTermCurrentInputText:String,
                                          itemPositionInList  : Int) {
        (interactor as SearchPresenterContract).postRecentTermClickedEvent(clickedTerm, clickedTermCurrentInputText, itemPositionInList)
    }


    /**
     * Handles the search button. The typed term is cached for the command overrides even when a
     * prominent item is clicked instead.
     */
    override fun onSearchDone(term: String) {

        // A manual search press makes the next commands use the term typed by the user
        // (see overrideCommands).
        overrideManualSearchCommands = true
        cachedManualSearchTerm = term

        // A prominent suggestion from the latest autocomplete takes priority over a full search.
        if (cachedAutocompleteProminentItemUuid != null) {
            // Case where we press search button and a prominent store item is displayed.
            // So simulate a click to it.
            (this.view as? SearchView)?.delegateForViewCallbacks?.onClick(cachedAutocompleteProminentItemUuid!!)

            // Also post the search suggestion event for this transition.
            (interactor as SearchPresenterContract).postSearchSuggestionClickedEvent(term, "", null, 0)
            // Cleared so a second press runs a normal search unless new autocomplete results show
            // another prominent item.
            cachedAutocompleteProminentItemUuid = null
            return
        } // Else: standard processing (no prominent item is displayed)

        val customSearchEventOrigin = "autocomplete_manual"
        val customSearchPosition = 0

        // verticalType is left at its default, and manual placement makes searchAndShowResults
        // keep the current tab.
        onSearchWithTerm(term, commonEventDataJson = """{ "event_origin": "$customSearchEventOrigin", "search_position": $customSearchPosition }""", manualPlacingOfCustomSearchCommands = true)
    }

    /**
     * Debounced autocomplete. Each keystroke clears the disposable, which cancels the previous
     * timer. For example, input at 0 ms and 500 ms fetches only once, for the second term, at
     * about 1400 ms.
     */
    override fun onSearchTerm(term: String) {

        if (restoreSession) {
            restoreSession = false
            return
        }

        // Reset because the autocomplete list carries no filters model.
        isShowingSelectedFilters = false
        compositeDisposable.clear()
        Single.timer(DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS)
                .flatMap {
                    (interactor as SearchPresenterContract).getAutocompleteComponents(term)
                }.flatMap { it ->
                    if (it is ApiError.ApiCodedError) {
                        // Cleared on a coded error so a later search press does not click a
                        // suggestion from older results.
                        cachedAutocompleteProminentItemUuid = null
                        Single.error(Throwable("error in resource"))
                    } else {
                        (this.view as? SearchView)?.delegateForViewCallbacks?.getComponentsDataModelObservable(it)
                            ?: throw IllegalStateException("getDelegateForViewCallbacks() == null")
                    }
                }.flatMap { components ->
                    if (term.isEmpty()) {
                        // An empty term has no prominent item. Recent-search entries are placed
                        // before the autocomplete components.
                        cachedAutocompleteProminentItemUuid = null
                        (interactor as SearchPresenterContract).getRecentSearches()
                                .map { searchItems ->
                                    getEntriesFromRecentSearches(searchItems).toMutableList().apply {
                                        addAll(components)
                                    }
                                }
                    } else {
                        // For a non-empty term, the components pass through unchanged.
                        Single.just(components)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    (view as? SearchView)?.showAutoCompleteLoading()
                }.subscribeBy(
                        onSuccess = { autoCompleteResults ->

                            val lastProminent = autoCompleteResults
                                    .filterIsInstance<SearchSuggestionViewHolder.SearchSuggestionItem>()
                                    .lastOrNull { it.type == ComponentLayout.PROMINENT }

                            cachedAutocompleteProminentItemUuid = lastProminent?.uuid
                            (view as? SearchView)?.showComponents(autoCompleteResults, null)
                        },
                        onError = { error ->
                            cachedAutocompleteProminentItemUuid = null
                            onComponentsFetchError(error)
                        }
                )
                .addTo(compositeDisposable)
    }

    /**
     * A manual press with a non-blank term is saved to recent searches and tracked before the
     * search runs. Taps on terms and blank manual presses go straight to the search.
     */
    override fun onSearchWithTerm(term: String, verticalType:String?, commonEventDataJson:String?, manualPlacingOfCustomSearchCommands : Boolean) {

        // Manual search-button presses with a non-blank term are saved to the recent searches.
        if (manualPlacingOfCustomSearchCommands && !term.isBlank()) {
            (view as? SearchView)?.manuallySaveToRecentSearches(term, verticalType)

            // Also post the search suggestion event for this transition.
            (interactor as SearchPresenterContract).postSearchSuggestionClickedEvent(term, "", null, 0)

        }

        // Defaults of searchAndShowResults apply only when it is called directly. This call always
        // passes all four values, including a possibly null event JSON.
        searchAndShowResults(term, verticalType, commonEventDataJson, manualPlacingOfCustomSearchCommands)
    }

    /**
     * Runs a SaveRecentTerm command: the term goes to the recent searches. Kept out of
     * compositeDisposable, so the search that follows (which clears it) does not cancel the save.
     */
    override fun saveRecentTerm(action: Action.SaveRecentTerm) {
        (interactor as SearchPresenterContract).saveRecentTerm(action.term, action.description, action.selectedTab)
                .subscribeBy(onError = { Timber.e(it, "Failed to save recent term") })
    }

    /**
     * Ignores a tap on the tab that is already selected. The check compares identity, so an equal
     * but separate SearchTab instance counts as a change.
     */
    override fun onTabClicked(clickedTabInfo: SearchTab) {
        // The view is updated before the interactor, and the current tab is stored as previous
        // before the switch. Each search's doAfterTerminate resets the previous tab to null.
        if ((interactor as SearchPresenterContract).selectedTab !== clickedTabInfo) {
            (view as? SearchView)?.updateSelectedTab(clickedTabInfo)
            (interactor as SearchPresenterContract).apply {
                setPreviousTab(selectedTab)
                setSelectedTab(clickedTabInfo.vertical)
            }
            // Before any full search, switching tabs only changes the selection. After one, the
            // cached term is searched again in the new vertical.
            cachedSearchTerm?.let { searchTerm ->
                searchAndShowResults(searchTerm, clickedTabInfo.vertical)
            }
            // Reset after the search has subscribed, so that search's shimmer still reads the
            // value from before the switch.
            isShowingSelectedFilters = false
        }
    }

    /**
     * After a manual search button press, overrides the 'Search' and 'SaveRecentTerm' trigger commands
     * and drops all commands that are not trigger commands.
     */
    override fun overrideCommands(commands: List<Command>): List<Command> {

        // A new list is returned, and the input list is not modified.
        val newCommandsList = mutableListOf<Command>()
        commands?.forEach { command ->

            val newCommand = when {
                (command is TriggerCommand) && overrideManualSearchCommands && command.action is Action.Search -> overrideSearchTriggerCommand(command.action as Action.Search, command.success, command.failure)
                (command is TriggerCommand) && overrideManualSearchCommands && command.action is Action.SaveRecentTerm -> overrideSaveRecentTermCommand(command.action as Action.SaveRecentTerm, command.success, command.failure)
                (command !is TriggerCommand) && overrideManualSearchCommands -> null
                else -> command
            }

            // Null marks a non-trigger command dropped during a manual-search batch.
            if (newCommand != null) { // If `null`, we remove the command from the list
                newCommandsList.add(newCommand)
            }

        }

        // Reset even for an empty list, so the override applies to exactly one batch after each
        // press.
        overrideManualSearchCommands = false
        return newCommandsList
    }

    /**
     * String keys shared with other search code. AUTOCOMPLETE_MANUAL holds the same value as the
     * literal event origin built in onSearchDone and overrideSearchTriggerCommand.
     */
    companion object {
        /**
         * Delay in milliseconds before an autocomplete request starts, measured from the latest
         * keystroke.
         */
        private const val DEBOUNCE_TIME_MS = 900L

        const val FOOD = "food"
        const val SUPERMARKETS = "supermarkets"
        const val SHOPS = "shops"
        const val DISCOVERY = "discovery"

        const val SEARCH_RESULT_ALL = "search_result_all"
        const val SEARCH_RESULT_FOOD = "search_result_food"
        const val SEARCH_RESULT_SHOPS = "search_result_shops"
        const val SEARCH_RESULT_SUPERMARKETS = "search_result_supermarkets"

        const val EXPAND_ACTION = "expand"
        /**
         * Action sent with the recent-item delete tracking event.
         */
        const val DELETE_ACTION = "delete"

        const val RECENT_TERM = "recent_term"
        const val RECENT_CATEGORY = "RECENT_CATEGORY"
        const val AUTOCOMPLETE_MANUAL = "autocomplete_manual"

        const val RECENT_SEARCH_VENDOR_CLICK_ORIGIN = "search"
    }
}
