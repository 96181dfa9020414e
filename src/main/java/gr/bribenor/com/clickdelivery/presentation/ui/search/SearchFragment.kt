/*
 * Runs a search screen: typed text shows autocomplete suggestions, and a submitted query shows a
 * results list that the user can filter by tabs. Events from the search field go to the presenter
 * (onSearchTerm, onSearchWithTerm, onTabClicked). The presenter then calls back through the view
 * contract to show placeholders, suggestions, results or a selected tab, or to navigate. Most show
 * methods first call hideAll and then reveal one area, so only one area is visible at a time.
 * Analytics and navigation events are posted on the default EventBus, and both list adapters are
 * created on first use and reused after that.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bribenor.domain.model.address.DomainArea
import gr.bribenor.com.clickdelivery.ColorResources
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResources
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteRecentItem
import gr.bribenor.com.clickdelivery.presentation.ui.search.autoComplete.AutoCompleteTag
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import gr.bribenor.com.clickdelivery.tracker.AutoCompleteClickEvent
import gr.bribenor.com.clickdelivery.tracker.AutoCompleteItemClickEvent
import gr.bribenor.com.clickdelivery.tracker.NoResultsEvent
import gr.bribenor.com.clickdelivery.tracker.SearchClearedEvent
import gr.bribenor.com.clickdelivery.tracker.SearchResultClickEvent
import gr.bribenor.com.clickdelivery.tracker.SearchResultSelectedEvent
import gr.bribenor.com.clickdelivery.tracker.ShopAutoCompleteEvent
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.FontUtils
import navigationevents.OfferDetailsEvent
import navigationevents.ShopDetailsEvent
import theme.ThemeHelper
import databinding.SearchBinding
import searchdomain.DomainAutoCompleteShop
import searchdomain.ItemSearchNavigationAction
import searchdomain.OfferSearchNavigationAction
import searchdomain.ShopSearchNavigationAction
import searchresults.SearchResultCrd
import searchresults.SearchResultItem
import searchresults.SearchResultOffer
import searchresults.SearchResultProduct
import searchresults.SearchResultRestaurant
import searchresults.SearchResultsAdapter
import org.greenrobot.eventbus.EventBus
import navigationmappers.NavigationEventMapper
import scrolling.ScrollConfig

/**
 * Generic over binding, view contract, state and presenter. It implements SearchViewContract to
 * receive presenter callbacks and SearchViewListener to receive events from the search field.
 */
class SearchFragment : Hilt_SearchFragment<SearchBinding, SearchViewContract, SearchState, SearchPresenter>(),
    SearchViewContract, CustomSearchView.SearchViewListener {

    /**
     * Stays null until the first showSearchResult call; later calls reuse it through setItems.
     */
    private var resultsAdapter: SearchResultsAdapter? = null
    /**
     * Created by the first showAutoComplete call. Until then, expandLatestSearchTermsList and
     * updateRecentSearchesView do nothing.
     */
    private var autoCompleteAdapter: AutoCompleteAdapter? = null

    override fun inflateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): SearchBinding {
        return SearchBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first view creation, the presenter is initialised with false as its third argument.
        init(false)
    }

    /**
     * Re-initialises the presenter with true, then hides every content area until the presenter
     * shows one again.
     */
    override fun refreshContentAndResources() {
        super.refreshContentAndResources()
        init(true)
        hideAll()
    }

    /**
     * Leaves tabsContainer and the search field untouched, so callers decide separately whether
     * tabs stay visible.
     */
    private fun hideAll() {
        binding?.let { it ->
            it.autocompleteRecyclerView.visibility = View.GONE
            it.viewElevationTop.visibility = View.GONE
            it.resultsRecyclerView.visibility = View.GONE
            it.placeholderLayoutSimple.visibility = View.GONE
            it.placeholderLayoutAutocomplete.visibility = View.GONE
        }
    }

    /**
     * The two branches differ only in the flag passed as the third argument. Vertical and area
     * come from the arguments written by newInstance, and each is null when absent.
     */
    private fun init(initPresenter: Boolean) {
        if (initPresenter) {
            presenter?.init(
                arguments?.getString(ARG_VERTICAL),
                arguments?.getParcelable(ARG_AREA),
                true
            )
        } else {
            presenter?.init(
                arguments?.getString(ARG_VERTICAL),
                arguments?.getParcelable(ARG_AREA),
                false
            )
        }

        // Runs on both first creation and refresh, so layout managers, search-field setup and tab
        // listeners are applied again on every refresh.
        initLayout()
    }

    private fun initLayout() {
        // Layout managers are set only while a context is attached.
        context?.also { itContext ->
            binding?.autocompleteRecyclerView?.layoutManager = LinearLayoutManager(itContext)
            binding?.resultsRecyclerView?.apply {
                layoutManager = LinearLayoutManager(itContext)
                setScrollingThrottle(ScrollConfig.getScrollingThrottle())
            }
        }
        binding?.searchView?.apply {
            setHint(StringResources.search)
            // Registers this fragment as the field's listener, so onAfterTextChanged,
            // onSearchDone, onFocusChange and the back and close callbacks arrive here.
            init(3, 0, true, this@SearchFragment)
            // Opens the keyboard and focuses the field so typing can start at once.
            AppUtils.openKeyboard(this)
            requestSearchFocus()
            setBackButtonContentDescription(getString(StringResources.search_accessibility_back_autocomplete))
            setCloseButtonContentDescription(getString(StringResources.search_accessibility_clear_autocomplete))
        }

        // In the Foody flavor the supermarkets tab is hidden, though its click listener is still
        // attached below.
        binding?.supermarketsTextView?.visibility = if (AppUtils.isFoodyFlavor()) View.GONE else View.VISIBLE

        // A tab click only reports to the presenter; the visual selection changes when the
        // presenter calls updateSelectedTab.
        binding?.allTextView?.setOnClickListener {
            presenter?.onTabClicked(SearchTab.All)
        }
        binding?.foodTextView?.setOnClickListener {
            presenter?.onTabClicked(SearchTab.Food)
        }
        binding?.shopsTextView?.setOnClickListener {
            presenter?.onTabClicked(SearchTab.Shops)
        }
        binding?.supermarketsTextView?.setOnClickListener {
            presenter?.onTabClicked(SearchTab.Supermarkets)
        }
    }

    /**
     * A selected tab gets a bold font, the reversed primary text colour and the selected
     * background drawable. An unselected tab gets a regular font, the secondary colour and a flat
     * drawable in the main background colour.
     */
    private fun setFilterTextView(textView: TextView, selected: Boolean) {
        val background: Drawable?
        if (selected) {
            FontUtils.setBoldFont(textView)
            textView.setTextColor(
                ThemeHelper.getThemeColor(
                    textView.context,
                    ColorResources.colorTextPrimaryReversed
                )
            )
            background = ContextCompat.getDrawable(requireContext(), DrawableResources.search_filter_bg_selected)
        } else {
            FontUtils.setRegularFont(textView)
            textView.setTextColor(
                ThemeHelper.getThemeColor(
                    textView.context,
                    ColorResources.colorTextSecondary
                )
            )
            background = ColorDrawable(
                ThemeHelper.getThemeColor(requireContext(), ColorResources.colorMainBackground)
            )
        }
        textView.background = background
    }

    override fun updateSelectedTab(tab: SearchTab?) {
        setTabs(tab)
    }

    /**
     * A null tab leaves the current styling unchanged. Otherwise exactly one of the four views is
     * styled as selected; for example, Food styles foodTextView as selected and the other three as
     * unselected.
     */
    private fun setTabs(tab: SearchTab?) {
        tab?.let { it ->
            binding?.also { itBinding ->
                setFilterTextView(itBinding.allTextView, it == SearchTab.All)
                setFilterTextView(itBinding.foodTextView, it == SearchTab.Food)
                setFilterTextView(itBinding.shopsTextView, it == SearchTab.Shops)
                setFilterTextView(itBinding.supermarketsTextView, it == SearchTab.Supermarkets)
            }
        }
    }

    /**
     * Sent as the type field of the analytics events posted here.
     */
    override val screenType: String
        get() = "shop_list_search"

    /**
     * Every text change goes to the presenter. Empty text, such as after deleting the last
     * character, also posts SearchClearedEvent.
     */
    override fun onAfterTextChanged(editable: String) {
        presenter?.onSearchTerm(editable)
        if (editable.isEmpty()) {
            EventBus.getDefault().post(SearchClearedEvent(screenType))
        }
    }

    /**
     * A submitted query runs a full search, then clears focus and closes the keyboard so the
     * results are not covered.
     */
    override fun onSearchDone(query: String) {
        presenter?.onSearchWithTerm(query)
        binding?.searchView?.let { it ->
            it.clearSearchFocus()
            AppUtils.closeKeyboard(it)
        }
    }

    override fun onProgress() {
        showAutoCompleteLoading()
    }

    override fun onSearchBackPressed() {
        activity?.onBackPressed()
    }

    /**
     * Clears focus and hides the tab filters.
     */
    override fun onClosePressed() {
        binding?.let { it ->
            it.searchView.clearSearchFocus()
            it.tabsContainer.visibility = View.GONE
        }
    }

    /**
     * On gaining focus, tabs and results are hidden and the current text is sent to the presenter
     * again, so suggestions for an existing query reappear. Losing focus does nothing.
     */
    override fun onFocusChange(inFocus: Boolean, hasText: Boolean) {
        if (inFocus) {
            binding?.apply {
                tabsContainer.visibility = View.GONE
                viewElevationTop.visibility = View.GONE
                resultsRecyclerView.visibility = View.GONE
                presenter?.onSearchTerm(searchView.text)
            }
        }
    }

    /**
     * A null list is shown as empty. The adapter's callbacks send the item to tracking before the
     * presenter on selection, and send removals straight to the presenter.
     */
    private fun showAutoComplete(items: List<AutoCompleteItem>?) {
        hideAll()
        binding?.autocompleteRecyclerView?.visibility = View.VISIBLE
        if (autoCompleteAdapter == null) {
            autoCompleteAdapter = AutoCompleteAdapter(
                onItemSelected = { item ->
                    trackAutoCompleteClickEvent(item)
                    presenter?.onAutoCompleteItemSelected(item)
                },
                onRemoveItem = { item ->
                    presenter?.deleteRecentItem(item)
                }
            )
        }

        // Entries are loaded into the adapter before it is attached to the RecyclerView.
        updateRecentSearchesView(items.orEmpty().toMutableList())
        binding?.autocompleteRecyclerView?.adapter = autoCompleteAdapter
        binding?.placeholderLayoutAutocomplete?.visibility = View.GONE
    }

    /**
     * A null item returns without posting anything. A non-null item posts up to four events, and
     * SearchResultSelectedEvent is posted for every non-null item.
     */
    private fun trackAutoCompleteClickEvent(autoCompleteItem: AutoCompleteItem?) {
        autoCompleteItem ?: return
        // Only SHOP-tagged items post ShopAutoCompleteEvent, and a missing position is sent as 0.
        if (autoCompleteItem.tag == AutoCompleteTag.SHOP) {
            EventBus.getDefault().post(
                ShopAutoCompleteEvent(
                    suggestion = autoCompleteItem.searchTerm,
                    type = "shops",
                    sectionPosition = autoCompleteItem.position ?: 0,
                    section = "shops"
                )
            )
        }

        // The two click events are posted only when the item has both a tag and a category.
        if (autoCompleteItem.tag != null && autoCompleteItem.category != null) {
            EventBus.getDefault().post(
                AutoCompleteClickEvent(
                    type = screenType,
                    suggestion = autoCompleteItem.searchTerm,
                    section = autoCompleteItem.name,
                    itemType = autoCompleteItem.tag?.value.orEmpty(),
                    itemPosition = autoCompleteItem.position ?: 0
                )
            )

            // For a recent item, the domain item is looked up by refUuid. If it is a
            // DomainAutoCompleteShop, the shop id becomes sectionId and the section becomes
            // VENDOR_SEARCH_SECTION. Otherwise sectionId is null and the section is empty.
            val termItem = (autoCompleteItem as? AutoCompleteRecentItem)?.let {
                presenter?.getDomainAutoCompleteItem(it.refUuid)
            }
            val shopId =
                (termItem as? DomainAutoCompleteShop)?.shop?.id

            EventBus.getDefault().post(
                AutoCompleteItemClickEvent(
                    sectionType = autoCompleteItem.category?.value.orEmpty(),
                    suggestion = autoCompleteItem.searchTerm,
                    section = if (shopId != null) VENDOR_SEARCH_SECTION else "",
                    sectionId = shopId,
                    sectionPosition = autoCompleteItem.position ?: 0
                )
            )
        }

        // Maps the presenter's vertical to the tracked vertical and result type
        var vertical: String? = "shops"
        // For example, "food" gives idPrefix "restaurants" and type "search_result_food", while a
        // null vertical gives idPrefix null and type "search_result_all". "non_food" and any
        // unknown value keep "shops" and give "search_result_shops".
        val type: String = when (presenter?.getVertical()) {
            "food" -> {
                vertical = "restaurants"
                "search_result_food"
            }
            "supermarket" -> {
                vertical = "supermarket"
                "search_result_supermarkets"
            }
            "non_food" -> "search_result_shops"
            null -> {
                vertical = null
                "search_result_all"
            }
            else -> "search_result_shops"
        }

        EventBus.getDefault().post(
            SearchResultSelectedEvent(
                shopId = presenter?.getVendorsIds(),
                idPrefix = vertical,
                query = autoCompleteItem.searchTerm,
                section = autoCompleteItem.name,
                type = type,
                itemType = autoCompleteItem.tag?.value.orEmpty(),
                itemPosition = autoCompleteItem.position ?: 0,
                searchRequestId = autoCompleteItem.searchRequestId
            )
        )
    }

    /**
     * The autocomplete placeholder is shown alone, with every other area hidden.
     */
    override fun showAutoCompleteLoading() {
        hideAll()
        binding?.placeholderLayoutAutocomplete?.visibility = View.VISIBLE
    }

    /**
     * Renders the suggestions, then has the list announce them. A blank term uses the fault
     * string, and any other term is inserted into the results string.
     */
    override fun showAutoComplete(
        autoCompleteList: List<AutoCompleteItem>,
        hasResults: Boolean,
        searchTerm: String,
        trackNoResults: Boolean,
        shopId: String?
    ) {
        showAutoComplete(autoCompleteList)

        binding?.autocompleteRecyclerView?.announceForAccessibility(
            if (searchTerm.isBlank()) {
                getString(StringResources.search_accessibility_autocomplete_results_fault)
            } else {
                getString(StringResources.search_accessibility_autocomplete_results, searchTerm)
            }
        )

        // Posts NoResultsEvent only when there are no results and the presenter passed
        // trackNoResults as true.
        if (!hasResults && trackNoResults) {
            EventBus.getDefault().post(
                NoResultsEvent(
                    type = screenType,
                    suggestion = searchTerm,
                    error = "No result",
                    shopId = shopId
                )
            )
        }
    }

    /**
     * Restaurant, offer and product results each post one SearchResultClickEvent with their own
     * previewType and section. Any other item type posts nothing, and a missing position is sent
     * as 0.
     */
    private fun trackSearchResultItemClickEvent(item: SearchResultItem) {
        when (item) {
            is SearchResultRestaurant -> {
                EventBus.getDefault().post(
                    SearchResultClickEvent(
                        type = screenType,
                        shopId = item.shop.getRestaurantId(),
                        position = item.position ?: 0,
                        previewType = "Restaurant",
                        section = RESTAURANT_CATEGORY
                    )
                )
            }
            is SearchResultOffer -> {
                val vendorId = item.shop.getRestaurantId()
                EventBus.getDefault().post(
                    SearchResultClickEvent(
                        type = screenType,
                        shopId = vendorId,
                        position = item.position ?: 0,
                        previewType = "Offers",
                        section = OFFERS_CATEGORY
                    )
                )
            }
            is SearchResultProduct -> {
                EventBus.getDefault().post(
                    SearchResultClickEvent(
                        type = screenType,
                        shopId = item.shop.getRestaurantId(),
                        position = item.position ?: 0,
                        previewType = "Items",
                        section = ITEMS_CATEGORY

                    )
                )
            }
        }
    }

    /**
     * Does nothing until the autocomplete adapter exists.
     */
    override fun expandLatestSearchTermsList(hiddenTerms: List<AutoCompleteRecentItem>) {
        autoCompleteAdapter?.showHiddenAutoCompleteTerms(hiddenTerms)
    }

    /**
     * The list is copied into a mutable list before it is handed to the adapter.
     */
    override fun updateRecentSearchesView(autoCompleteList: List<AutoCompleteItem>) {
        val newList = autoCompleteList.toMutableList()
        autoCompleteAdapter?.setAutoCompleteEntries(newList)
    }

    override fun showSearchLoading() {
        hideAll()
        binding?.placeholderLayoutSimple?.visibility = View.VISIBLE
    }

    /**
     * Only hides the simple placeholder and reveals nothing; the content to show comes from a
     * separate call.
     */
    override fun hideSearchLoading() {
        binding?.placeholderLayoutSimple?.visibility = View.GONE
    }
    /**
     * Tabs are shown only when selectedTab is non-null. The list scrolls back to the first
     * position on every call, including when the adapter is reused.
     */
    override fun showSearchResult(searchResults: List<SearchResultItem>, selectedTab: SearchTab?) {
        hideAll()
        binding?.let { it ->
            it.tabsContainer.visibility = if (selectedTab != null) View.VISIBLE else View.GONE
            it.viewElevationTop.visibility = View.VISIBLE
            it.resultsRecyclerView.visibility = View.VISIBLE

            val currentAdapter = resultsAdapter
            if (currentAdapter != null) {
                currentAdapter.setItems(searchResults)
            } else {
                // SearchResultCrd clicks go to onCrdClicked and are not tracked. Any other item is
                // passed to the presenter first and then tracked.
                resultsAdapter = SearchResultsAdapter(searchResults, onItemClick = { item, _ ->
                        if (item is SearchResultCrd) {
                            presenter?.onCrdClicked()
                        } else {
                            presenter?.onSearchResultItemClicked(item)
                            trackSearchResultItemClickEvent(item)
                        }
                    })
                it.resultsRecyclerView.adapter = resultsAdapter
            }
            it.resultsRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * Puts the term into the field, then clears focus and closes the keyboard, as onSearchDone
     * does.
     */
    override fun updateSearchTerm(searchTerm: String) {
        binding?.searchView?.apply {
            setText(searchTerm, true)
            clearSearchFocus()
            AppUtils.closeKeyboard(this)
        }
    }

    /**
     * Shows an info dialog with the title, the description and a close action label.
     */
    override fun showCrdBottomSheet() {
        val title = resources.getString(StringResources.search_crd_title)
        val message = resources.getString(StringResources.search_crd_description)
        val positiveAction = resources.getString(StringResources.close)

        showInfoDialog(title, message, false, positiveAction)
    }

    /**
     * The mapped event is copied with the term and token and then posted, but only if it is a
     * ShopDetailsEvent. Otherwise nothing is posted.
     */
    override fun goToShopDetails(
        shopSearchNavigationAction: ShopSearchNavigationAction,
        shopSearchToken: String?,
        searchTerm: String?
    ) {

        val shopDetailsEvent = NavigationEventMapper.toEvent(shopSearchNavigationAction)

        (shopDetailsEvent as? ShopDetailsEvent)
            ?.run {
                this.copy(
                    searchTerm = searchTerm,
                    shopSearchToken = shopSearchToken
                )
            }?.also { EventBus.getDefault().post(it) }
    }

    /**
     * Works like goToShopDetails, but expects an OfferDetailsEvent and also copies in the offer
     * token.
     */
    override fun goToOfferDetails(
        offerSearchNavigationAction: OfferSearchNavigationAction,
        offerSearchToken: String?,
        searchTerm: String?,
        shopSearchToken: String?
    ) {

        val offerDetailsEvent = NavigationEventMapper.toEvent(offerSearchNavigationAction)

        (offerDetailsEvent as? OfferDetailsEvent)
            ?.run {
                this.copy(
                    offerSearchToken = offerSearchToken,
                    searchTerm = searchTerm,
                    shopSearchToken = shopSearchToken
                )
            }?.also { EventBus.getDefault().post(it) }
    }

    /**
     * An item action is also expected to map to ShopDetailsEvent, which is copied with the extra
     * itemSearchToken.
     */
    override fun goToItemDetails(
        itemSearchNavigationAction: ItemSearchNavigationAction,
        shopSearchToken: String?,
        itemSearchToken: String?,
        searchTerm: String?
    ) {

        val shopDetailsEvent = NavigationEventMapper.toEvent(itemSearchNavigationAction)

        (shopDetailsEvent as? ShopDetailsEvent)
            ?.run {
                this.copy(
                    searchTerm = searchTerm,
                    shopSearchToken = shopSearchToken,
                    itemSearchToken = itemSearchToken
                )
            }?.also { EventBus.getDefault().post(it) }
    }

    companion object {
        /**
         * Bundle keys shared by newInstance, which writes them, and init, which reads them.
         */
        private const val ARG_VERTICAL = "arg_vertical"
        private const val ARG_AREA = "arg_area"
        private const val RESTAURANT_CATEGORY = "restaurants"

        private const val ITEMS_CATEGORY = "items"
        /**
         * Sent as the section of AutoCompleteItemClickEvent only when a shop id was resolved from
         * a recent item.
         */
        private const val VENDOR_SEARCH_SECTION = "items|shop"

        private const val OFFERS_CATEGORY = "offers"

        /**
         * Stores vertical and area in the arguments bundle, and either may be null. init reads
         * them back each time the presenter is initialised.
         */
        fun newInstance(vertical: String?, area: DomainArea?): SearchFragment {
            return SearchFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_VERTICAL, vertical)
                    putParcelable(ARG_AREA, area)
                }
            }
        }
    }
}
