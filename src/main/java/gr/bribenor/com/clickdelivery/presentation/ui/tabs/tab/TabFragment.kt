/*
 * Hosts one vertical's shop list (food, shops or supermarkets) inside the tab navigation, showing
 * server-driven components with filters, a header, a loading shimmer and empty or error states.
 * `newInstance` stores the parameters and navigation tag in the arguments, `onCreate` reads them
 * back, and `onViewCreated` runs `init`, which wires the delegates and then sets up the presenter.
 * The presenter then calls back through the view methods: `showLoading` shows a shimmer,
 * `showComponents` fills the list, and `updateViewsVisibility` picks the list, the no-results view
 * or the change-filters view. The `isRefreshing` flag and `isFragmentVisible` decide whether
 * resuming or an outside refresh reloads right away or only clears the list for later.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.annotations.ScreenTracking
import com.braze.Braze
import com.bribenor.domain.model.component.command.DynamicListParameters
import com.bribenor.domain.model.models_from_main_project.Jalnetec
import app.navigation.Action2
import app.navigation.Command
import app.binding.TabBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.LayoutIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.refresh.RefreshLayout
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView
import gr.bribenor.com.clickdelivery.presentation.views.StateView
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.layoutmanager.LinearLayoutManagerAccurateOffset
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import gr.bribenor.com.clickdelivery.tracker.PageTypeData
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import gr.bribenor.com.clickdelivery.utils.extensions.adjustHeaderImageScroll
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import gr.bribenor.com.clickdelivery.utils.extensions.setMargins
import injection.InjectableContext
import javax.inject.Inject
import shop.layout.LayoutType
import org.greenrobot.eventbus.EventBus
import app.analytics.PerformanceScreenProvider
import app.analytics.setPerformanceTracking
import preloader.ImagePreloader
import app.screens.PerformanceScreen
import app.component.UiState
import traceparams.TraceParams
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import gr.bribenor.com.clickdelivery.utils.NightModeHelper.isNightModeEnabled

@ScreenTracking(screenName = "list", screenType = "list", trace = "action_to_shop_list_loaded")
class TabFragment
    :
    Hilt_TabFragment<TabBinding, ShopListView, TabListInteractor, ShopListTabPresenter>(),
    ShopListView,
    InjectableContext,
    PerformanceScreenProvider {

    // region params
    companion object {
        /**
         * Argument keys written by `newInstance` and read back in `onCreate`; both sides must use
         * the same constants.
         */
        private const val ARG_PARAMETERS: String = "arg_parameters"
        private const val ARG_NAVIGATION_TAG: String = "arg_navigation_tag"

        /**
         * Builds the fragment with its parameters and tag in the arguments bundle rather than in
         * constructor fields, so `onCreate` can restore them when the system recreates the
         * fragment.
         */
        fun newInstance(navigationTag: String, parameters: DynamicListParameters): TabFragment {
            val fragment = TabFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_PARAMETERS, parameters)
            bundle.putString(ARG_NAVIGATION_TAG, navigationTag)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Implemented by the hosting context; `onAttach` keeps it only when the context implements it,
    // otherwise every call through `callbacks` is skipped.
    interface Callbacks {
        fun onAddressClicked()

        fun openJalnetecBottomSheet(jalnetec: Jalnetec, value: String)
    }

    // endregion

    // region super methods and lifecycle
    @Inject
    lateinit var remoteConfigManager: RemoteConfigFlags

    @Inject
    lateinit var imagePreloader: ImagePreloader

    // Cleared in `onDetach`, so it is non-null only between attach and detach.
    private var callbacks: Callbacks? = null
    // Set by the presenter through `updateIsRefreshing`; while true, `onResume` neither posts the
    // page-type event nor reloads content.
    private var isRefreshing: Boolean = false

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate
    @Inject
    lateinit var filtersDelegate: FiltersDelegate

    @Inject
    lateinit var performanceTracker: TraceHandler

    // Null until `onCreate` reads the arguments; `setupPresenter` backs out of the screen if it is
    // still null.
    private var params: DynamicListParameters? = null

    private var navigationTag: String? = null

    // Both views start null and are inflated on first use by `inflateStateView` and
    // `inflateShimmerView`, then reused.
    private var stateView: StateView? = null
    private var shimmerView: ShimmerView? = null

    override fun contentLoaded() {
        // Ends the home, shop-list, components-handling and load-content traces together once the
        // presenter reports the content as loaded.
        performanceTracker.stopTrace(
            arrayOf(TraceEvent.HomeLoadedEvent,
            TraceEvent.ShopListLoadedEvent,
            TraceEvent.TabsComponentsHandlingEvent,
            TraceEvent.TabsLoadContentEvent)
        )
        setPerformanceTracking()
    }

    override fun emitScreenVisibilityChangedEvent(isScreenVisible: Boolean) {
        super.emitScreenVisibilityChangedEvent(isScreenVisible)

        // Header navigation components are set up again each time the screen becomes visible, not
        // only when it is first created.
        if (isScreenVisible) {
            presenter?.setupHeaderNavigationComponents()
        }
    }

    override val delegateForViewCallbacks get() = componentsDelegate

    override val filtersDelegateViewCallbacks get() = filtersDelegate

    // The tag from the arguments wins; the presenter's tag is used only when no tag was passed in.
    override fun getNavigationTag(): String? = navigationTag ?: presenter?.getTag()

    override val performanceScreen: PerformanceScreen get() = PerformanceScreen.Screen.ShopList

    override val screenType: String
        get() {
        val parameters = params
        // Reports "food" only for the food vertical; shops, supermarkets and missing parameters
        // all report "shops". `onResume` posts this value in a `PageTypeData` event.
        return if (parameters != null && parameters.isFoodVertical()) "food" else "shops"
    }

    // Unviewed content-card count from Braze; 0 when the fragment has no context.
    internal fun getUnreadMessagesCount() = context?.let { Braze.getInstance(it).getContentCardUnviewedCount() } ?: 0

    override fun hasComponentsWithUuid(componentUuid: String): Boolean = super<ShopListView>.hasComponentsWithUuid(componentUuid)

    override fun isFragmentVisible(): Boolean {
        // Visible means the last `TabsNavigationFragment` in the activity's fragment list has this
        // fragment's vertical selected. For example, food parameters with the FOOD tab current
        // give true, and the same parameters with the SHOPS tab current give false. Missing
        // parameters, no activity or no such fragment always give false.
        val fragmentsStack = this.activity?.supportFragmentManager?.fragments ?: return false
        val topFragment = fragmentsStack.findLast { it is TabsNavigationFragment } as? TabsNavigationFragment ?: return false
        val parameters = params
        return (parameters != null && parameters.isShopsVertical() && topFragment.getCurrentTabIndex() == TabsNavigationFragment.Tab.SHOPS) ||
            (
                parameters != null &&
                    parameters.isFoodVertical() &&
                    topFragment.getCurrentTabIndex() == TabsNavigationFragment.Tab.FOOD
                ) ||
            (
                parameters != null &&
                    parameters.isSupermarketsVertical() &&
                    topFragment.getCurrentTabIndex() == TabsNavigationFragment.Tab.SUPERMARKETS
                )
    }

    // False rather than null when the delegate has no toggleable, since null never equals LEGACY.
    override val isLegacyLayout: Boolean? get() = componentsDelegate.toggleable?.layoutType == LayoutType.LEGACY

    // Empties the list and sets up the presenter again with the stored parameters, without the
    // cache flag.
    fun markForRefresh() {
        componentsDelegate.setComponents(emptyList())
        setupPresenter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the view exists, so the base class can read it when building the view.
        isViewFullScreen = true
        arguments?.let { bundle ->
            params = bundle.getParcelable(ARG_PARAMETERS)
            navigationTag = bundle.getString(ARG_NAVIGATION_TAG)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Hands the injected delegate to the base class only after the root view has been created.
        super.setComponentsDelegateInternal(componentsDelegate)
        return rootView
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onEmptyState(isEmptyStateEnabled: Boolean) {
        super<ShopListView>.onEmptyState(isEmptyStateEnabled)
    }

    fun onRefreshContent() {
        // A visible tab drops its selected filters and reloads with the cache flag at once; a
        // hidden tab is only cleared and set up again through `markForRefresh`.
        if (isFragmentVisible()) {
            params?.removeSelectedFilters()
            setupPresenter(isRefresh = true)
            return
        }
        markForRefresh()
    }

    override fun onRefreshParams(parameters: DynamicListParameters?) {
        // not necessary search nothing was selected
        if (parameters != null && !parameters.hasSelectedFilters()) return
        setupPresenter(parameters, isRefresh = true)
    }

    override fun onReselect() {
        binding?.recyclerViewShops?.let {
            // Posting queues the scroll-to-top behind any pending layout of the list.
            it.post {
                it.smoothScrollToPosition(0)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter?.let {
            // When remote components are already present, resuming skips `loadContent` and keeps
            // the current list.
            val isFullReload = componentsDelegate.hasRemoteComponents()
            it.onRefreshUnreadMessages(this.getUnreadMessagesCount())
            // Reload and page-type tracking happen only for the tab that is currently selected and
            // not already refreshing.
            if (isFragmentVisible() && !isRefreshing) {
                EventBus.getDefault().post(PageTypeData(screenType))
                if (!isFullReload) {
                    it.loadContent(true, true, false)
                }
            }
        }
        performanceTracker.checkParams(TraceParams.Default)
        // Reapplies the filter delegate's state to the filters bar, so the bar matches the
        // delegate after returning to the screen.
        binding?.filtersView?.setState(filtersDelegate.state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    fun jalnetecExpired() {
        showSnackBar(getString(StringResourceIds.jalnetec_expired_title), UiState.Outcome.JalnetecOutcome)
    }

    override fun refreshContentAndResources() {
        super.refreshContentAndResources()
        // Shows the shimmer with both flags false, so its top margin is only the base
        // toolbar-and-search height, before `init` wires everything again.
        showLoading(isTakeoutEnabled = false, isPntEnabled = false)
        init()
    }

    override fun removeFilter(filterId: String) {
        filtersDelegate.onFilterRemoved(filterId)
    }

    override fun searchClicked() {
        presenter?.onSearchClicked()
    }

    override fun setFilter(action: Action2.SetFilter) {
        filtersDelegate.onFilterSet(action)
    }

    override fun handleCommand(command: Command) = super<ShopListView>.handleCommand(command)

    override fun showComponents(componentsDataModels: List<ComponentDataModel>) {
        componentsDelegate.setComponents(componentsDataModels)
    }

    // The refresh spinner stops and the error view appears only while the binding still exists;
    // the tooltip and shimmer are hidden in any case.
    override fun showComponentsError() {
        componentsDelegate.hideTooltip()
        hideShimmerView()
        binding?.let { binding ->
            binding.swipeToRefreshLayout.setRefreshing(false)
            showErrorView()
        }
    }

    // Does the same as `updateHeaderComponent`: makes the header visible and binds the model with
    // the delegate's component callbacks.
    override fun showHeaderComponent(headerComponentDataModel: LauncherHeaderView.DataModel) {
        binding?.headerView?.let {
            it.visibility = View.VISIBLE
            it.setDataModel(headerComponentDataModel, componentsDelegate.componentsCallbacks)
        }
    }

    override fun showLoading(isTakeoutEnabled: Boolean, isPntEnabled: Boolean) {
        componentsDelegate.hideTooltip()
        hideStateView()
        showShimmerView(isTakeoutEnabled, isPntEnabled)
    }

    override fun toolbarHeaderClicked() {
        callbacks?.onAddressClicked()
    }

    override fun updateHeaderComponent(headerComponentDataModel: LauncherHeaderView.DataModel) {
        binding?.headerView?.let {
            it.visibility = View.VISIBLE
            it.setDataModel(headerComponentDataModel, componentsDelegate.componentsCallbacks)
        }
    }

    override fun updateIsRefreshing(isRefreshing: Boolean) {
        this.isRefreshing = isRefreshing
    }

    override fun updateViewsVisibility(hasItems: Boolean, hasFilters: Boolean) {
        binding?.let { binding ->
            when {
                // Decision table: items arriving while the shimmer is visible or a swipe refresh
                // is running show the list; no items with active filters offer to change filters;
                // no items without filters show the no-results view; items that arrive when
                // nothing is loading only hide the shimmer. The spinner is stopped in every case.
                hasItems && (isShimmerVisible() || binding.swipeToRefreshLayout.isRefreshing) -> handleShopListWithComponents()
                !hasItems && hasFilters -> showUpdateFiltersView()
                !hasItems -> showNoResultsView()
                else -> hideShimmerView()
            }
            binding.swipeToRefreshLayout.setRefreshing(false)
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): TabBinding {
        return TabBinding.inflate(inflater, container, false)
    }

    // Top margin for the shimmer. The base is 14dp + 42sp + search bar height + 20dp. Compact adds
    // the small image width, small text size and small spacing, plus `spacing_16` only without the
    // toolbar. The toolbar flag adds the toolbar height at the end. For example, compact without
    // toolbar gives base + image + text + spacing + spacing_16, and compact with toolbar gives
    // base + image + text + spacing + toolbar height.
    private fun calculateShimmerTopPadding(isCompact: Boolean, isToolbarEnabled: Boolean): Int {
        // base calculations for toolbar + search
        var totalHeight: Int = (AppUtils.convertDpToPixel(14) +
            AppUtils.convertSpToPixel(42) +
            resources.getDimensionPixelSize(ClickDeliveryDimens.launcher_search_bar_height) +
            AppUtils.convertDpToPixel(20))

        // add comp heights
        if (isCompact) {
            totalHeight += resources.getDimensionPixelSize(ClickDeliveryDimens.menu_item_image_width_small) +
                resources.getDimensionPixelSize(ClickDeliveryDimens.text_size_small) +
                resources.getDimensionPixelSize(ClickDeliveryDimens.generic_small_spacing)

            if (!isToolbarEnabled) {
                totalHeight += resources.getDimensionPixelSize(ClickDeliveryDimens.spacing_16)
            }
        }

        // empty space to match toolbar height
        return if (isToolbarEnabled) {
            totalHeight + resources.getDimensionPixelSize(ClickDeliveryDimens.simple_toolbar_height)
        } else {
            totalHeight
        }
    }

    // The state view is hidden and the list scrolled to the top before the shimmer stops and the
    // list is shown, so the first results appear from the start.
    private fun handleShopListWithComponents() {
        binding?.let {
            hideStateView()
            it.recyclerViewShops.smoothScrollToPosition(0)
            hideShimmerView(stopAnimation = true)
            it.recyclerViewShops.visibility = View.VISIBLE
        }
    }

    private fun hideShimmerView(stopAnimation: Boolean = false) {
        shimmerView?.setVisibility(View.GONE, stopAnimation)
    }

    private fun hideStateView() {
        stateView?.setVisibility(View.GONE)
    }

    // Inflated only when still null, so repeated loading calls reuse the first inflated view. A
    // missing binding or a result of another type leaves it null, and every later use is skipped.
    private fun inflateShimmerView() {
        if (shimmerView == null) {
            shimmerView = binding?.shimmerViewStub?.inflate() as? ShimmerView
        }
    }

    private fun inflateStateView() {
        if (stateView == null) {
            stateView = binding?.stateViewStub?.inflate() as? StateView
        }
    }

    // The delegates, swipe refresh and preloading are wired before `setupPresenter`, so they are
    // in place when the presenter is set up; the whole sequence is timed as the tabs-init trace.
    private fun init() {
        performanceTracker.startTrace(arrayOf(TraceEvent.TabsInitEvent))

        setupToolbar()
        setupComponentsDelegate()
        setupFiltersDelegate()
        setupSwipeToRefresh()
        setupRecyclerViewPreloading()
        setupPresenter()

        performanceTracker.stopTrace(arrayOf(TraceEvent.TabsInitEvent))
    }

    private fun isShimmerVisible(): Boolean {
        return shimmerView?.getVisibility() == View.VISIBLE
    }

    // Passes the presenter, list, vertical and tooltip container to the delegate, then attaches
    // the scroll listener that drives the tooltip, header image and elevation.
    private fun setupComponentsDelegate() {
        componentsDelegate.setup(
            this,
            presenter,
            binding?.recyclerViewShops,
            params?.vertical,
            ViewIds.shop_list_tooltip_container,
            ComponentsAdapter::class.java,
        )
        binding?.recyclerViewShops?.addOnScrollListener(scrollListener)
    }

    // Configures the filters delegate on the same list and vertical with the "shop_list"
    // identifier, then pushes its initial state into the filters bar.
    private fun setupFiltersDelegate() {
        filtersDelegate.setup(
            this,
            presenter,
            false,
            binding?.recyclerViewShops,
            params?.vertical,
            false,
            "shop_list"
        )
        binding?.filtersView?.setState(filtersDelegate.state)
    }

    // Defaults to the stored parameters. If they or the presenter are missing, the screen is
    // closed through back navigation instead of loading. `isRefresh` is passed to the presenter as
    // `shouldReloadUsingCache`, and night mode defaults to false when there is no context.
    private fun setupPresenter(params: DynamicListParameters? = this.params, isRefresh: Boolean = false) {
        if (params == null || presenter == null) {
            activity?.onBackPressed()
            return
        }
        presenter?.setup(
            parameters = params,
            isNightModeEnabled = context?.let { context -> context.isNightModeEnabled() } ?: false,
            shouldReloadUsingCache = isRefresh
        )
    }

    private fun setupRecyclerViewPreloading() {
        binding?.let { binding ->
            binding.recyclerViewShops.setImagePreloader(imagePreloader)
        }
    }

    // The listener keeps references to both the layout and this fragment, so a pull calls the
    // presenter directly.
    private fun setupSwipeToRefresh() {
        binding?.swipeToRefreshLayout?.let { swipeToRefreshLayout: RefreshLayout ->
            swipeToRefreshLayout.setRefreshListener(
                SwipeRefreshListener(
                    swipeToRefreshLayout,
                    this
                )
            )
        }
    }

    // The shimmer stub is pushed down by 36dp + 42sp so the placeholder starts below the toolbar
    // area.
    private fun setupToolbar() {
        binding?.let { binding ->
            binding.root.applyStatusBarTopPadding()

            val toolbarHeight = AppUtils.convertDpToPixel(36) + AppUtils.convertSpToPixel(42)
            binding.shimmerViewStub.setMarginTop(toolbarHeight)
        }
    }

    // The retry action asks the presenter to fetch the content again; the view is inflated on
    // first use.
    private fun showErrorView() {
        inflateStateView()
        stateView?.let { stateView ->
            with(stateView) {
                setButtonText(StringResourceIds.retry)
                setDescriptionText(StringResourceIds.generic_error)
                setOnClickListener {
                    presenter?.onRetryContentRefetch()
                }
                setVisibility(View.VISIBLE)
            }
        }
    }

    // Each scroll-state change adjusts the header image with a 124dp threshold and hides any open
    // tooltip.
    private var scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // image
            recyclerView.adjustHeaderImageScroll(newState, AppUtils.convertDpToPixel(124))

            // tooltip
            componentsDelegate.hideTooltip()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // elevation
            val linearLayoutManager = recyclerView.getLayoutManager() as? LinearLayoutManagerAccurateOffset?
            val isFirstItemVisible = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0 <= 0
            // The elevation line is hidden only while the first item is still in view and the list
            // has scrolled less than 56dp. For example, 30dp of scroll at the top hides it, and
            // 60dp shows it. A layout manager of another type counts as position 0, so only the
            // offset then decides.
            val isRelativeVerticalScroll = recyclerView.computeVerticalScrollOffset() < AppUtils.convertDpToPixel(56)

            val isElevationVisible = (isFirstItemVisible && isRelativeVerticalScroll)

            binding?.elevationView?.visibility = if (isElevationVisible) View.GONE else View.VISIBLE
        }
    }

    // Nothing is shown if the delegate has no toggleable or layout type yet. The CARD layout picks
    // the cards placeholder, and every other layout type picks the legacy one.
    private fun showFoodVerticalShimmer(marginTop: Int?) {
        val toggleable = componentsDelegate.toggleable
        val layoutType: LayoutType = toggleable?.layoutType ?: return

        val mockListId: Int = if (layoutType == LayoutType.CARD) {
            LayoutIds.shimmer_shop_list_cards_with_header
        } else {
            LayoutIds.shimmer_shop_list_legacy_with_header
        }

        // The placeholder is shown without animation so it appears at once; a null margin leaves
        // the current margins unchanged.
        shimmerView?.let { it ->
            marginTop?.let { margin ->
                it.setMargins(it.paddingLeft, margin, it.paddingRight, it.paddingBottom)
            }
            it.setLayout(mockListId)
            it.setVisibility(View.VISIBLE, animate = false)
        }
    }

    // The shops and supermarkets verticals show only a message. Food, or missing parameters, also
    // get a change-address action routed through the host `Callbacks`.
    private fun showNoResultsView() {
        hideShimmerView()
        inflateStateView()
        stateView?.let { stateView ->
            val parameters = params
            when {
                parameters != null && parameters.isShopsVertical() -> {
                    stateView.setButtonVisibility(false)
                    stateView.setDescriptionText(StringResourceIds.shops_no_results_description)
                }

                parameters != null && parameters.isSupermarketsVertical() -> {
                    stateView.setButtonVisibility(false)
                    stateView.setDescriptionText(StringResourceIds.supermarkets_no_results_description)
                }

                else -> {
                    stateView.setButtonText(StringResourceIds.restaurants_change_address)
                    stateView.setDescriptionText(StringResourceIds.restaurants_no_results_description)
                    stateView.setOnClickListener { callbacks?.onAddressClicked() }
                }
            }
            stateView.setVisibility(View.VISIBLE)
        }
    }

    // Scrolls the list to the top first, then picks the placeholder by vertical: food, then
    // supermarkets, and otherwise the shops placeholder, which also covers missing parameters.
    private fun showShimmerView(isTakeoutEnabled: Boolean, isPntEnabled: Boolean) {
        inflateShimmerView()
        val marginTop = calculateShimmerTopPadding(isTakeoutEnabled, isPntEnabled)
        binding?.let { it.recyclerViewShops.scrollToPosition(0) }
        when {
            params != null && params?.isFoodVertical() == true -> {
                showFoodVerticalShimmer(marginTop)
                return
            }
            params != null && params?.isSupermarketsVertical() == true -> {
                showShopsSupermarketShimmer(marginTop)
                return
            }
            else -> showShopsVerticalShimmer(marginTop)
        }
    }

    private fun showShopsSupermarketShimmer(marginTop: Int?) {
        shimmerView?.let { it ->
            marginTop?.let { margin ->
                it.setMargins(it.paddingLeft, margin, it.paddingRight, it.paddingBottom)
            }
            it.setLayout(LayoutIds.shimmer_shop_list_supermarket)
            it.setVisibility(View.VISIBLE, animate = false)
        }
    }

    private fun showShopsVerticalShimmer(marginTop: Int?) {
        shimmerView?.let { it ->
            marginTop?.let { margin ->
                it.setMargins(it.paddingLeft, margin, it.paddingRight, it.paddingBottom)
            }
            it.setLayout(LayoutIds.shimmer_shop_list_non_food_vertical)
            it.setVisibility(View.VISIBLE, animate = false)
        }
    }

    // The change-filters action opens the filters bar by performing a click on it.
    private fun showUpdateFiltersView() {
        hideShimmerView()
        inflateStateView()
        stateView?.let { stateView ->
            with(stateView) {
                setButtonText(StringResourceIds.shop_list_filters_change)
                setDescriptionText(StringResourceIds.shop_list_filters_no_results)
                setOnClickListener { binding?.filtersView?.performClick() }
                setVisibility(View.VISIBLE)
            }
        }
    }
    // endregion

    class SwipeRefreshListener(
        private var swipeRefreshLayout: RefreshLayout?,
        private var fragment: TabFragment?,
    ) : RefreshLayout.RefreshCallback {

        /**
         * Turns the spinner on before asking the presenter to refresh; `updateViewsVisibility` or
         * `showComponentsError` turns it off again. The unread count is refreshed on each pull,
         * with 0 when the fragment has no context.
         */
        override fun onRefresh() {
            swipeRefreshLayout?.setRefreshing(true)
            fragment?.presenter?.let { presenter ->
                presenter.onSwipeToRefresh()
                presenter.onRefreshUnreadMessages(fragment?.getUnreadMessagesCount() ?: 0)
            }
        }
    }
}
