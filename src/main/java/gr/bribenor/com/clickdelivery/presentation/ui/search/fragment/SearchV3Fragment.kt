/*
 * Runs a search screen: a search box, category tabs and a results list. The fragment forwards user
 * input to the presenter and shows what the presenter sends back. Input arrives through the
 * CustomSearchView and SearchAdapter callbacks (text change, focus, done, close, recent-term taps)
 * and goes to the presenter. The presenter calls back showAutoCompleteLoading, showSearchLoading,
 * showComponents, updateSearchTerm and updateSelectedTab, which switch the placeholders, tabs and
 * results list on and off. The injected components and filters delegates are shared across these
 * paths. init wires the presenter, layout and both delegates, in that order, with the vertical and
 * area stored by newInstance.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.SearchFragmentBinding
import app.navigation.Action2 as Action
import app.navigation.Command
import app.navigation.CommandsContextWrapper
import app.navigation.TriggerCommand
import app.theme3.ThemeHelper
import app.theme3.ThemeHelper.getThemeColor
import com.bribenor.domain.model.address.DomainArea
import dagger.hilt.android.AndroidEntryPoint
import results.SearchAdapter
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.DrawableResources
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.adapters.restaurant.viewholder.SearchSuggestionViewHolder
import gr.bribenor.com.clickdelivery.presentation.views.searchView.CustomSearchView
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeWrapper
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import gr.bribenor.com.clickdelivery.utils.setBoldFont
import gr.bribenor.com.clickdelivery.utils.setRegularFont
import injection.InjectableContext
import javax.inject.Inject
import scrolling.ScrollingThrottleConfig

/**
 * The fragment implements several listener interfaces, so this one instance is handed on as the
 * search view listener, the adapter options, and the view callbacks for both delegates.
 */
@AndroidEntryPoint
class SearchV3Fragment :
    Hilt_SearchV3Fragment<SearchFragmentBinding, SearchView, SearchPresenter, SearchPresenter2>(),
    SearchView,
    InjectableContext,
    CustomSearchView.SearchListener,
    SearchAdapter.SearchAdapterListener {

    /**
     * Renders the result components into resultsRecyclerView. The same instance is exposed through
     * delegateForViewCallbacks and passed to the base class in onCreateView.
     */
    @Inject lateinit var componentsDelegate: ComponentsDelegate

    @Inject lateinit var filtersDelegate: FiltersDelegate

    override val delegateForViewCallbacks: ComponentsDelegate
        get() = componentsDelegate

    override val filtersDelegateViewCallbacks: FiltersDelegate
        get() = filtersDelegate

    /**
     * Serves as the screen type given to filtersDelegate.setup and as the payload posted on the
     * EventBus when the search text is cleared.
     */
    override val screenType: String
        get() = "shop_list_search"

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): SearchFragmentBinding =
        SearchFragmentBinding.inflate(inflater, container, false)

    /**
     * The super<SearchView> qualifier makes these overrides use the SearchView implementation
     * explicitly rather than one from another supertype.
     */
    override fun handleCommand(command: Command) = super<SearchView>.handleCommand(command)

    override fun hasComponentsWithUuid(uuid: String): Boolean = super<SearchView>.hasComponentsWithUuid(uuid)

    /**
     * Wraps a single SaveRecentTerm action in a TriggerCommand with two empty lists. It then runs
     * it through executeCommands, tagged with this class's simple name, instead of calling the
     * presenter directly.
     */
    override fun manuallySaveToRecentSearches(term: String, source: String?) {
        val triggerCommand =
            TriggerCommand(
                emptyList(),
                emptyList(),
                Action.SaveRecentTerm(term, null, source),
            )

        val commandsContextWrapper =
            CommandsContextWrapper(SearchV3Fragment::class.java.simpleName, listOf(triggerCommand))
        executeCommands(commandsContextWrapper)
    }

    /**
     * Unlike manuallySaveToRecentSearches, this goes straight to the presenter and does nothing if
     * the presenter is null.
     */
    fun saveRecentTerm(action: Action.SaveRecentTerm) {
        presenter?.saveRecentTerm(action)
    }

    override fun removeFilter(value: String) {
        filtersDelegate.onFilterRemoved(value)
    }

    override fun setFilter(action: Action.SetFilter) {
        filtersDelegate.onFilterSet(action)
    }

    /**
     * Only the simple placeholder is hidden here; the autocomplete placeholder keeps whatever
     * visibility it had.
     */
    override fun hideSearchLoading() {
        binding?.placeholderLayoutSimple?.visibility = View.GONE
    }

    override val isLegacyLayout: Boolean? get() = super<SearchView>.isLegacyLayout

    /**
     * Every change, including an empty one, reaches the presenter. When the box is emptied, for
     * example by deleting its last character, a ScreenTypeWrapper("shop_list_search") is also
     * posted on the default EventBus.
     */
    override fun onAfterTextChanged(editable: String) {
        presenter?.onSearchTerm(editable)
        if (editable.isEmpty()) {
            org.greenrobot.eventbus.EventBus.getDefault().post(ScreenTypeWrapper(screenType))
        }
    }

    /**
     * Focus is cleared and then requested again rather than just requested, and the tabs are
     * hidden whatever results are shown.
     */
    override fun onClosePressed() {
        binding?.searchView?.clearSearchFocus()
        binding?.searchView?.requestSearchFocus()
        binding?.tabsContainer?.visibility = View.GONE
    }

    /**
     * The components delegate is handed to the base class after super.onCreateView returns, and
     * before onViewCreated runs init and setupComponentsDelegate.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        super.setComponentsDelegateInternal(componentsDelegate)
        return view
    }

    /**
     * The row is removed from the adapter at once, but only when the adapter is a SearchAdapter.
     * The presenter is then told about the deletion with the original position.
     */
    override fun onDeleteRecentSearchClicked(dataModel: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {
        val adapter = binding?.resultsRecyclerView?.adapter
        if (adapter is SearchAdapter) {
            adapter.removeRecentSearch(dataModel)
        }
        presenter?.deleteRecentItem(dataModel, position)
    }

    override fun onEmptyState(isEmpty: Boolean) = super<SearchView>.onEmptyState(isEmpty)

    /**
     * Only gaining focus acts. It hides tabs, elevation and results, re-queries the presenter with
     * the current text and refreshes the filters. Losing focus changes nothing.
     */
    override fun onFocusChange(hasFocus: Boolean, initialHasFocus: Boolean) {
        if (hasFocus) {
            binding?.apply {
                tabsContainer.visibility = View.GONE
                viewElevationTop.visibility = View.GONE
                resultsRecyclerView.visibility = View.GONE

                presenter?.onSearchTerm(searchView.getText())

                filtersDelegate.onRefresh()
            }
        }
    }

    override fun onProgress() {
        showAutoCompleteLoading()
    }

    /**
     * Passes the current box text, or an empty string when the binding or search view is null.
     */
    override fun onRecentTermClicked(dataModel: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {
        presenter?.onRecentTermClickedEvent(
            dataModel,
            binding?.searchView?.getText() ?: "",
            position,
        )
    }

    override fun onSearchBackPressed() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Focus is dropped and the keyboard closed before the presenter starts the search for the
     * submitted query.
     */
    override fun onSearchDone(query: String) {
        binding?.searchView?.apply {
            clearSearchFocus()
            AppUtils.closeKeyboard(getEditText())
        }
        presenter?.onSearchDone(term = query)
    }

    /**
     * Uses the default onSuggestionSelected from SearchAdapterListener unchanged.
     */
    override fun onSuggestionSelected(item: SearchSuggestionViewHolder.SearchSuggestionItem, position: Int) {
        super<SearchAdapter.SearchAdapterListener>.onSuggestionSelected(item, position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // First creation initialises with refresh false, so the presenter starts without restoring
        // a session.
        init(false)
    }

    override fun refreshContentAndResources() {
        super.refreshContentAndResources()
        // A refresh re-runs init with restoreSession true, then hides both placeholders and the
        // top elevation.
        init(true)
        hideAll(imageViewBackAlwaysVisible = true)
    }

    /**
     * Starts a search from code. filters defaults to the string "{}". After the presenter call,
     * the box shows the term through setText with skipNextDebounceEvent set, loses focus and
     * closes the keyboard.
     */
    fun search(term: String, section: String?, filters: String? = "{}") {
        presenter?.onSearchWithTerm(term, section, filters)
        binding?.searchView?.apply {
            setText(term, skipNextDebounceEvent = true)
            clearSearchFocus()
            AppUtils.closeKeyboard(this)
        }
    }

    override fun searchClicked() = super<SearchView>.searchClicked()

    override fun showAutoCompleteLoading() {
        // Passing true also hides viewElevationTop, so autocomplete loading shows without the top
        // elevation.
        hideAll(true)
        binding?.placeholderLayoutAutocomplete?.visibility = View.VISIBLE
    }

    /**
     * Tabs appear only when a tab is given. The list is scrolled back to the top after new
     * components are set, so a fresh result set never opens mid-scroll.
     */
    override fun showComponents(components: List<ComponentDataModel>, tab: SearchTab?) {
        hideAll(false)

        binding?.run {
            tabsContainer.visibility = if (tab != null) View.VISIBLE else View.GONE
            viewElevationTop.visibility = View.VISIBLE
            resultsRecyclerView.visibility = View.VISIBLE
            componentsDelegate.setComponents(components)
            resultsRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * The shimmer placeholder gets its own left, right and bottom padding as margins, plus a top
     * margin from calculateShimmerTopPadding. With both flags false that top margin is 0.
     */
    override fun showSearchLoading(showFilters: Boolean, showSelectedFilters: Boolean, hideElevation: Boolean) {
        hideAll(hideElevation)

        binding?.resultsRecyclerView?.scrollToPosition(0)

        val extraPadding = calculateShimmerTopPadding(showFilters, showSelectedFilters)

        binding?.placeholderLayoutSimple?.apply {
            setMargins(paddingLeft, extraPadding, paddingRight, paddingBottom)
            requestLayout()
            invalidate()
            visibility = View.VISIBLE
        }
    }

    override fun toolbarHeaderClicked() = super<SearchView>.toolbarHeaderClicked()

    override fun updateSearchTerm(searchTerm: String) {
        binding?.searchView?.apply {
            setText(searchTerm, skipNextDebounceEvent = true)
            clearSearchFocus()
            AppUtils.closeKeyboard(this)
        }
    }

    override fun updateSelectedTab(tab: SearchTab?) {
        setTabs(tab)
        filtersDelegate.onRefresh()
        filtersDelegate.updateScreenType(tab?.screenType)
    }

    /**
     * Estimates the height of the filters area the shimmer must clear by adding dimension pixel
     * sizes. The filters row counts generic_small_spacing four times, and the selected-filters row
     * adds its height and extra space independently. With both flags true, both sums apply; with
     * both false, the result is 0.
     */
    private fun calculateShimmerTopPadding(showFilters: Boolean, showSelectedFilters: Boolean): Int {
        var extraSpace = 0
        if (showFilters) {
            extraSpace +=
                resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing) +
                resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_normal) +
                resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing) +
                resources.getDimensionPixelSize(ClickDeliveryDimens.captioned_image_size) +
                resources.getDimensionPixelSize(ClickDeliveryDimens.text_size_small) +
                resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing) +
                resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing) +
                resources.getDimensionPixelSize(ClickDeliveryDimens.search_v3_filters_shimmer_extra_space)
        }
        if (showSelectedFilters) {
            extraSpace = extraSpace +
                resources.getDimensionPixelSize(ClickDeliveryDimens.selected_filter_container_height) +
                resources.getDimensionPixelSize(ClickDeliveryDimens.search_v3_filters_selected_shimmer_extra_space)
        }
        return extraSpace
    }

    /**
     * Both placeholders are always hidden. The flag only decides whether viewElevationTop is
     * hidden too; when it is false, the elevation is left as it was.
     */
    private fun hideAll(imageViewBackAlwaysVisible: Boolean) {
        binding?.run {
            placeholderLayoutSimple.visibility = View.GONE
            placeholderLayoutAutocomplete.visibility = View.GONE
            if (imageViewBackAlwaysVisible) {
                viewElevationTop.visibility = View.GONE
            }
        }
    }

    /**
     * Presenter init runs only when a presenter exists, reading the vertical and area stored by
     * newInstance. Layout and delegate setup run either way, and on refresh they run again.
     */
    private fun init(refresh: Boolean) {
        presenter?.let { pres ->
            val vertical = arguments?.getString(ARG_VERTICAL)
            pres.init(selectedTab = vertical, area = arguments?.getParcelable(ARG_AREA), restoreSession = refresh)
        }

        initLayout()
        setupComponentsDelegate()
        setupFiltersDelegate()
    }

    /**
     * The throttle is set only when the fragment still has a context.
     */
    private fun initLayout() {
        context?.let {
            binding?.resultsRecyclerView?.apply {
                setScrollingThrottle(ScrollingThrottleConfig.scrollingThrottle)
            }
        }

        // The search view is initialised with this fragment as listener. The keyboard is opened
        // and focus requested so typing can start at once, and accessibility descriptions are set
        // for the back and clear buttons.
        binding?.searchView?.apply {
            setHint(StringResourceIds.search)
            init(3, 0L, showBackButton = true, listener = this@SearchV3Fragment)

            AppUtils.openKeyboard(getEditText())
            requestSearchFocus()

            val backDescription = getString(StringResourceIds.search_accessibility_back_autocomplete)
            setBackButtonContentDescription(backDescription)

            val closeDescription = getString(StringResourceIds.search_accessibility_clear_autocomplete)
            setCloseButtonContentDescription(closeDescription)
        }

        // The supermarkets tab is hidden when AppUtils.isFoodyFlavor() is true.
        binding?.supermarketsTextView?.visibility = if (AppUtils.isFoodyFlavor()) View.GONE else View.VISIBLE

        // Tab clicks only notify the presenter; selected styling is applied later through
        // updateSelectedTab and setTabs.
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
     * Selected tabs get bold text, the reversed primary text colour and the selected background.
     * Unselected tabs get regular text, the secondary colour and the main background.
     */
    private fun setFilterTextView(view: TextView, isSelected: Boolean) {
        if (isSelected) {
            view.setBoldFont()
            view.setTextColor(view.context.getThemeColor(AttrIds.colorTextPrimaryReversed))
            view.background = androidx.core.content.ContextCompat.getDrawable(view.context, DrawableResources.search_filter_bg_selected)
        } else {
            view.setRegularFont()
            view.setTextColor(view.context.getThemeColor(AttrIds.colorTextSecondary))
            view.background = androidx.core.content.ContextCompat.getDrawable(view.context, DrawableResources.color_main_background_drawable)
        }
    }

    /**
     * A null tab leaves every tab's styling untouched; otherwise exactly the matching tab is
     * styled as selected.
     */
    private fun setTabs(tab: SearchTab?) {
        binding?.run {
            if (tab != null) {
                setFilterTextView(allTextView, tab == SearchTab.All)
                setFilterTextView(foodTextView, tab == SearchTab.Food)
                setFilterTextView(shopsTextView, tab == SearchTab.Shops)
                setFilterTextView(supermarketsTextView, tab == SearchTab.Supermarkets)
            }
        }
    }

    /**
     * The presenter may be null here. The fragment is passed both as view callbacks and as adapter
     * options for the SearchAdapter type.
     */
    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            viewCallbacks = this,
            presenterCallbacks = presenter,
            recyclerView = binding?.resultsRecyclerView,
            null,
            tooltipContainerId = ViewIds.shop_list_tooltip_container,
            adapterType = SearchAdapter::class.java,
            adapterOptions = this,
        )
    }

    /**
     * The arguments are positional: this fragment, the presenter, the results list and this
     * screen's type. After setup, filtersView is bound to the delegate's state.
     */
    private fun setupFiltersDelegate() {
        filtersDelegate.setup(
            this,
            presenter,
            true,
            binding?.resultsRecyclerView,
            null,
            false,
            screenType,
        )
        binding?.filtersView?.setState(filtersDelegate.state)
    }

    companion object {

        /**
         * Bundle keys shared between newInstance, which writes them, and init, which reads them.
         */
        private const val ARG_VERTICAL = "arg_vertical"
        private const val ARG_AREA = "arg_area"

        const val VENDOR_SEARCH_SECTION = "items|shop"

        /**
         * Either argument may be null and is stored as is; init passes them to the presenter as
         * the selected tab and the area.
         */
        fun newInstance(verticalName: String?, domainArea: DomainArea?): SearchV3Fragment {
            val fragment = SearchV3Fragment()

            val args =
                Bundle().apply {
                    putString(ARG_VERTICAL, verticalName)
                    putParcelable(ARG_AREA, domainArea)
                }

            fragment.arguments = args

            return fragment
        }
    }
}
