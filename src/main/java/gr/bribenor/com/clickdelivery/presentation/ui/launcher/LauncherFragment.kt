/*
 * Shows the home discovery feed, a list of components that ComponentsDelegate renders into
 * recyclerViewLauncher, and implements LauncherContractView so the presenter can push loading,
 * error and content states into it. init hands the launch arguments to the presenter, which
 * answers through updateComponents, showComponentsLoading and showComponentsError.
 * updateComponents picks one of two header modes from presenter.shouldShowToolbar: an inline
 * headerView with its own scroll listener, or an overlay toolbar built by
 * OverlayToolbarHeaderDelegate. Navigation and location work go to the host activity through
 * Callbacks. The hasStartedRefreshingContent flag is shared by startRefreshingContent, onLocation,
 * onResume and refresh so a location-driven reload is not started twice.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.braze.Braze
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.model.component.command.DynamicListParameters
import app.component.DomainNotification
import app.component.UiState
import app.binding.LauncherFragmentBinding
import gr.bribenor.com.clickdelivery.ClickDeliveryDimens
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.ViewIds
import gr.bribenor.com.clickdelivery.data.model.v3.ViewTooltip
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsAdapter
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.toolbarHeader.OverlayToolbarHeaderDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.refresh.RefreshLayout
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import gr.bribenor.com.clickdelivery.presentation.views.ShimmerView
import gr.bribenor.com.clickdelivery.presentation.views.StateView
import gr.bribenor.com.clickdelivery.presentation.views.preloadrecyclerview.layoutmanager.LinearLayoutManagerAccurateOffset
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipInfo
import gr.bribenor.com.clickdelivery.presentation.views.v3.common.TooltipPositionOptions
import gr.bribenor.com.clickdelivery.presentation.views.v3.launcher_header.LauncherHeaderView
import gr.bribenor.com.clickdelivery.tracker.PageTypeData
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.NightModeHelper
import gr.bribenor.com.clickdelivery.utils.extensions.addTopEdgeOverscrollListener
import gr.bribenor.com.clickdelivery.utils.extensions.adjustHeaderImageScroll
import gr.bribenor.com.clickdelivery.utils.extensions.animateStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.applyStatusBarTopPadding
import gr.bribenor.com.clickdelivery.utils.extensions.getStatusBarHeight
import gr.bribenor.com.clickdelivery.utils.extensions.removeTopEdgeOverscrollListener
import gr.bribenor.com.clickdelivery.utils.extensions.setMarginTop
import injection.InjectableContext
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import app.location2.DomainLocation
import app.location2.LocationResultModel
import app.lottie.LottieResources
import org.greenrobot.eventbus.EventBus
import app.analytics.PerformanceScreenProvider
import app.analytics.setPerformanceTracking
import app.screens.PerformanceScreen
import traces.ScreenTraceParams
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import app.annotations.ScreenTracking

@ScreenTracking(
        screenName = "home",
        screenType = "home",
        trace = "action_to_home_loaded"
)
class LauncherFragment : Hilt_LauncherFragment<LauncherFragmentBinding, LauncherContractView, LauncherPresenterImpl, LauncherPresenter>(),
        LauncherContractView, InjectableContext, PerformanceScreenProvider {

    companion object {

        /**
         * Bundle keys shared by newInstance and the readers in onCreate and init; both sides must
         * use the same strings or the arguments come back null.
         */
        private const val TAB_INDEX = "tab_index"
        private const val VIEW = "view"
        private const val ARG_NAVIGATION_TAG = "arg_navigation_tag"
        /**
         * Search query sent when searching from the overlay toolbar; searchClicked passes the same
         * literal inline.
         */
        private const val EVENT_ORIGIN: String = "launcher_search"

        /**
         * Null arguments are stored as null and read back as null, so every parameter except tab
         * and navigationTag can be left out; init reads area and tab back with getParcelable.
         */
        @JvmStatic
        fun newInstance(
                area: DomainArea? = null,
                categorySlug: String? = null,
                tab: TabsNavigationFragment.Tab,
                view: String? = null,
                navigationTag: String,
                subscriptionMode: String? = null,
                eventOrigin: String? = null
        ): LauncherFragment {
            return LauncherFragment().apply {
                arguments = bundleOf(
                        "extra_area" to area,
                        "extra_category_slug" to categorySlug,
                        TAB_INDEX to tab,
                        VIEW to view,
                        ARG_NAVIGATION_TAG to navigationTag,
                        "extra_subscription_mode" to subscriptionMode,
                        "extra_event_origin" to eventOrigin
                )
            }
        }
    }

    /**
     * Injected fields are used from onCreateView onward; notificationDelegate alone is guarded
     * with isInitialized because visibility callbacks can reach it.
     */
    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var notificationDelegate: NotificationDelegate

    @Inject
    lateinit var remoteConfigManager: RemoteConfigFlags

    @Inject
    lateinit var performanceTracker: TraceHandler

    @Inject
    lateinit var componentsDelegate: ComponentsDelegate

    /**
     * Lazily inflated from ViewStubs by inflateShimmerView and inflateStateView, and nulled in
     * onDestroyView so a new view hierarchy inflates fresh ones.
     */
    private var shimmerView: ShimmerView? = null
    private var tabIndex: TabsNavigationFragment.Tab = TabsNavigationFragment.Tab.DISCOVER
    /**
     * Set true by startRefreshingContent and cleared by onLocation and onResume; while true,
     * onResume skips checkIfShouldRefreshContentsAndLoadData and refresh skips setupView.
     */
    private var hasStartedRefreshingContent: Boolean = false

    /**
     * The host context cast in onAttach, or null when the host does not implement Callbacks, in
     * which case every forwarding call does nothing.
     */
    private var callbacks: Callbacks? = null
    private var navigationTag: String? = null
    private var toolbarHeaderDelegate: OverlayToolbarHeaderDelegate? = null
    private var stateView: StateView? = null

    override val screenType: String
        get() = "discovery"

    override val performanceScreen: PerformanceScreen
        get() = PerformanceScreen.Home.Discovery

    /**
     * Looks for the last TabsNavigationFragment in the activity's fragment manager and is true
     * only when its current tab is DISCOVER; no activity or no such fragment gives false.
     */
    override val isFragmentVisible: Boolean
        get() {
            return (activity?.supportFragmentManager?.fragments?.lastOrNull {
                it is TabsNavigationFragment
            } as? TabsNavigationFragment)?.getCurrentTabIndex() == TabsNavigationFragment.Tab.DISCOVER
        }

    /**
     * Unviewed content card count from the Braze instance, or 0 when the fragment has no context.
     */
    private val unviewedContentCardsCount: Int
        get() = context?.let { Braze.getInstance(it).getContentCardUnviewedCount() } ?: 0

    /**
     * Attached only in inline header mode (shouldShowToolbar false); updateComponents removes it
     * before adding it, so repeated updates leave a single registration.
     */
    private var scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Every scroll state change hides any open tooltip, and the header image scroll
            // adjustment uses a 124dp threshold.
            recyclerView.adjustHeaderImageScroll(newState, AppUtils.convertDpToPixel(124))
            componentsDelegate.hideTooltip()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val layoutManager = recyclerView.layoutManager
            val offsetManager = layoutManager as? LinearLayoutManagerAccurateOffset
            // Elevation appears once an item past index 0 is first visible or the scroll offset
            // reaches 56dp: at position 0 with a 30dp offset it stays hidden, at 60dp it shows.
            // With another layout manager the position counts as 0, so only the offset decides.
            val showElevation =
                    (offsetManager?.findFirstVisibleItemPosition() ?: 0) > 0 || recyclerView.computeVerticalScrollOffset() >= AppUtils.convertDpToPixel(56)

            binding?.elevationView?.visibility = if (showElevation) View.VISIBLE else View.GONE
        }
    }

    /**
     * Contract the host activity must implement; startLocationUpdates may return null, and that
     * value is passed to presenter.onStartContentRefresh unchanged.
     */
    interface Callbacks {

        fun goToUserAuthentication()
        fun goToAddressFlow()
        fun onAddressClicked()
        fun checkForPendingIndex()
        fun startLocationUpdates(delay: Long): Single<LocationResultModel>?
        fun stopLocationUpdates()
        fun onLocation(domainLocation: DomainLocation)
        fun fetchAddresses()
        fun observeAddresses()
        fun popToRoot()
    }

    /**
     * The spinner started here is stopped by updateComponents on a pull-to-refresh update or by
     * showComponentsError.
     */
    private fun setupSwipeToRefreshListener() {
        binding?.swipeToRefreshLayout?.apply {
            setRefreshListener(object : RefreshLayout.RefreshCallback {
                override fun onRefresh() {
                    setRefreshing(true)
                    this@LauncherFragment.refresh(false)
                }
            })
        }
    }

    /**
     * Runs from onViewCreated, so binding exists for the toolbar, overscroll and delegate setup.
     * The tab is read before the presenter block because setupDeeplinkParams needs it. The
     * arguments are cleared at the end so deeplink parameters are used once; if the view is
     * recreated, init runs again with empty arguments and the tab falls back to DISCOVER.
     */
    private fun init() {
        setupToolbar(false, false)
        setupTopEdgeOverscroll(true)
        setupComponentsDelegate()
        tabIndex = arguments?.getParcelable(TAB_INDEX) ?: TabsNavigationFragment.Tab.DISCOVER
        presenter?.run {
            setupHeaderRequestView(arguments?.getString(VIEW))
            val area: DomainArea? = arguments?.getParcelable("extra_area")
            val categorySlug = arguments?.getString("extra_category_slug")
            val subscriptionMode = arguments?.getString("extra_subscription_mode")
            val eventOrigin = arguments?.getString("extra_event_origin")
            setupDeeplinkParams(area, categorySlug, tabIndex, subscriptionMode, eventOrigin)
            setupUnreadNotificationsCount(unviewedContentCardsCount)
            // Night mode is passed as null when there is no context.
            setupView(false, true, context?.let { with(NightModeHelper) { it.isNightModeEnabled() } })
        }
        arguments?.clear()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) = LauncherFragmentBinding.inflate(inflater, container, false)

    /** Notifications show in the frame under the header, so neither covers the other. */
    override fun getRootViewGroup(): ViewGroup? = binding?.tooltipContainerFrameLayout ?: view as? ViewGroup

    /**
     * isViewFullScreen is set true in onCreate, so this stays true unless the base class changes
     * that field.
     */
    override fun getRootActivity(): FragmentActivity? = activity

    override fun isFullScreen(): Boolean = isViewFullScreen == true

    override val delegateForViewCallbacks: ComponentsDelegate
        get() {
            return componentsDelegate
        }

    /**
     * Posted to the main looper so the tooltip is hidden and navigation starts after the current
     * message finishes.
     */
    override fun goToUserAuthentication() {
        Handler(Looper.getMainLooper()).post {
            componentsDelegate.hideTooltip()
            callbacks?.goToUserAuthentication()
        }
    }

    override fun goToAddressFlow() {
        Handler(Looper.getMainLooper()).post {
            callbacks?.goToAddressFlow()
        }
    }

    override fun searchClicked() {
        presenter?.executeSearchCommand(query = "launcher_search")
    }

    override fun toolbarHeaderClicked() {
        callbacks?.onAddressClicked()
    }

    /**
     * Posted to the main thread and dropped if the fragment is no longer added by then. The anchor
     * tag depends on the header mode, and when no view carries that tag nothing is shown. In
     * inline header mode the tooltip container is switched to view_group_root first. The tooltip
     * sits below the anchor for 5000 ms, and tapping it runs toolbarHeaderClicked, which opens the
     * address flow through callbacks.
     */
    fun showMessageTooltip(titleId: Int, subTitleId: Int? = null) {
        Handler(Looper.getMainLooper()).post {
            if (!isAdded) {
                return@post
            }

            val tag = if (presenter?.shouldShowToolbar() == true) {
                getString(StringResourceIds.tag_launcher_address_tooltip_anchor)
            } else {
                getString(StringResourceIds.tag_launcher_address_tooltip_anchor_sticky_header)
            }
            val ancoredView: View? = binding?.root?.findViewWithTag(tag)
            if (ancoredView != null) {
                if (presenter?.shouldShowToolbar() == false) {
                    componentsDelegate.tooltipDelegate?.containerRes = ViewIds.view_group_root
                }
                componentsDelegate.tooltipDelegate?.let { delegate ->
                    val tooltipTitle = this.resources.getString(titleId)
                    val tooltipSubTitle = subTitleId?.let { this.resources.getString(it) }
                    val animation = LottieResources.getTOOLTIP_ANIMATION()
                    // Fixed ids mark this as the change-address tooltip; the close button is
                    // hidden and the Lottie tooltip animation is used as its illustration.
                    val viewTooltip = ViewTooltip(
                            id = "change_address_tooltip_uuid",
                            parentUUID = "header_indentifier",
                            title = tooltipTitle,
                            subtitle = tooltipSubTitle,
                            shouldHideCloseButton = true,
                            hasIllustration = true,
                            illustrationAsset = animation
                    )
                    val tooltipPositionOptions = TooltipPositionOptions(
                            verticalGravity = Gravity.BOTTOM,
                            horizontalMarginInPixels = this.resources.getDimensionPixelSize(ClickDeliveryDimens.generic_spacing),
                            isFullScreen = true,
                            durationInMillis = 5000L
                    )
                    val tooltipInfo = TooltipInfo(viewTooltip, tooltipPositionOptions)
                    delegate.showTooltip(tooltipInfo, ancoredView) {
                        toolbarHeaderClicked()
                    }
                }
            }
        }
    }

    /**
     * Inflates the stub on first use, then shows the shimmer without animation.
     */
    private fun showShimmerView() {
        inflateShimmerView()
        shimmerView?.setVisibility(View.VISIBLE, false)
    }

    /**
     * Stops the home-loaded and discovery-loaded traces together, then enables screen performance
     * tracking.
     */
    override fun contentLoaded() {
        performanceTracker.stopTrace(arrayOf(TraceEvent.HomeLoadedEvent, TraceEvent.DiscoveryScreenLoadedEvent))
        setPerformanceTracking()
    }

    /**
     * The retry button calls refresh(true), taking the pull-to-refresh path.
     */
    private fun showErrorView() {
        inflateStateView()
        stateView?.run {
            setButtonText(StringResourceIds.retry)
            setDescriptionText(StringResourceIds.generic_error)
            setOnClickListener { refresh(true) }
            visibility = View.VISIBLE
        }
    }

    override fun checkForPendingIndex() {
        callbacks?.checkForPendingIndex()
    }

    private fun hideShimmerView(animated: Boolean) {
        shimmerView?.setVisibility(View.GONE, animated)
    }

    /**
     * Hides the tooltip and state view while the shimmer covers the list; the state view exists
     * only once inflated.
     */
    override fun showComponentsLoading() {
        componentsDelegate.hideTooltip()
        showShimmerView()
        hideStateView()
    }

    /**
     * Posted so it runs on the main thread; stops the spinner, drops the shimmer without animation
     * and shows the retry view.
     */
    override fun showComponentsError() {
        Handler(Looper.getMainLooper()).post {
            componentsDelegate.hideTooltip()
            binding?.swipeToRefreshLayout?.setRefreshing(false)
            hideShimmerView(false)
            showErrorView()
        }
    }

    /**
     * Prefers the tag passed to newInstance and falls back to the presenter's tag.
     */
    override fun getNavigationTag(): String? = navigationTag ?: presenter?.tag

    private fun hideStateView() {
        stateView?.visibility = View.GONE
    }

    /**
     * Called only for pull-to-refresh updates; hasComponents is true when the list has more than
     * one item, because a list holding only the header counts as empty. The animated
     * hideShimmerView at the end runs in both branches.
     */
    private fun updateViewsVisibility(hasComponents: Boolean) {
        when {
            hasComponents -> {
                binding?.let {
                    it.recyclerViewLauncher.smoothScrollToPosition(0)
                    hideStateView()
                }
            }
            else -> {
                hideShimmerView(false)
                showNoResultsView()
            }
        }
        hideShimmerView(animated = true)
    }

    /**
     * The empty state sends the user to change the address, since no results are tied to the
     * current area.
     */
    private fun showNoResultsView() {
        inflateStateView()
        stateView?.run {
            setButtonText(StringResourceIds.restaurants_change_address)
            setDescriptionText(StringResourceIds.restaurants_no_results_description)
            setOnClickListener { callbacks?.onAddressClicked() }
            visibility = View.VISIBLE
        }
    }

    /**
     * Applies only in toolbar mode; a null header or an empty address shows the select-address
     * prompt instead.
     */
    private fun updateToolbarSubtitle(headerDataModel: LauncherHeaderView.DataModel?) {
        if (presenter?.shouldShowToolbar() == false) {
            return
        }

        val isAddressWithEmptyData = headerDataModel?.address.isNullOrEmpty()
        val toolbarSubtitle = if (isAddressWithEmptyData) {
            context?.getString(StringResourceIds.home_select_address)
        } else {
            headerDataModel?.address
        }

        toolbarHeaderDelegate?.setSubtitle(toolbarSubtitle)
    }

    /**
     * Turned on in init and off in onDestroyView so the listener does not outlive the view.
     */
    private fun setupTopEdgeOverscroll(addListener: Boolean) {
        binding?.recyclerViewLauncher?.let {
            if (addListener) {
                it.addTopEdgeOverscrollListener()
            } else {
                it.removeTopEdgeOverscrollListener()
            }
        }
    }

    override fun setupToolbar(hasHeroBanner: Boolean, animate: Boolean) {
        if (hasHeroBanner) {
            setupToolbarWithHeroBanner()
        } else {
            setupToolbarWithoutHeroBanner(animate)
        }
    }

    /**
     * A ViewStub can only be inflated once, so the existing view is kept; the cast returns null if
     * the stub does not inflate a ShimmerView.
     */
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

    /**
     * navigationTag is read here, before init clears the arguments in onViewCreated; reading it
     * later would give null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isViewFullScreen = true
        navigationTag = arguments?.getString(ARG_NAVIGATION_TAG)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? Callbacks
    }

    /**
     * Registers componentsDelegate with the base class after the base has created the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        super.setComponentsDelegateInternal(componentsDelegate)
        return view
    }

    override fun onStart() {
        super.onStart()
        setupSwipeToRefreshListener()
    }

    /**
     * Runs only while the discovery tab is showing: posts the page type, loads data unless a
     * location-driven refresh has started, then clears the flag so the next resume checks again,
     * and refreshes the header and unread count.
     */
    override fun onResume() {
        super.onResume()
        performanceTracker.checkParams(ScreenTraceParams)
        if (this.isFragmentVisible) {
            EventBus.getDefault().post(PageTypeData(screenType))
            presenter?.run {
                if (!hasStartedRefreshingContent) {
                    checkIfShouldRefreshContentsAndLoadData()
                }
                hasStartedRefreshingContent = false
                onRefreshHeader(unviewedContentCardsCount)
            }
            toolbarHeaderDelegate?.setUnreadNotificationsCount()
        }

    }

    /**
     * Detaches listeners and drops view-bound references before super so nothing holds the old
     * hierarchy.
     */
    override fun onDestroyView() {
        setupTopEdgeOverscroll(false)
        toolbarHeaderDelegate?.removeScrollListener()
        toolbarHeaderDelegate = null
        shimmerView = null
        stateView = null
        super.onDestroyView()
    }

    override fun onDetach() {
        callbacks = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Does nothing if the delegate exists; it is created lazily from updateComponents in toolbar
     * mode and dropped again when the inline header takes over. The unread counter comes from
     * Braze on each read.
     */
    private fun setupToolbarHeaderDelegate() {
        if (toolbarHeaderDelegate != null) {
            return
        }

        toolbarHeaderDelegate = OverlayToolbarHeaderDelegate(baseFragment = this, listener = object : OverlayToolbarHeaderDelegate.ToolbarHeaderDelegateListener {
            override fun onVisibilityChanged(isVisible: Boolean) {}

            override val recyclerView: RecyclerView? get() {
                return binding?.recyclerViewLauncher
            }

            override val counter: Int get() {
                return unviewedContentCardsCount
            }

            override val toolbarViewStub: ViewStub? get() {
                return binding?.overlayToolbarViewStub
            }

            override fun executeSearchCommand() {
                presenter?.executeSearchCommand(query = EVENT_ORIGIN)
            }

        }, headerListener = this, optionsMenuEnabled = true).also {
            it.initialize()
        }
    }

    /**
     * Needs binding, so it runs from init; passing a null list gives the delegate no RecyclerView.
     */
    private fun setupComponentsDelegate() {
        componentsDelegate.setup(this, presenter, binding?.recyclerViewLauncher, null, adapterType = ComponentsAdapter::class.java)
    }

    /**
     * Top margin is a 42dp toolbar plus an 18sp line, and the state view gets 32dp more: at
     * density 3 and font scale 1 that is 126 + 54 = 180 px for the shimmer and 276 px for the
     * state view.
     */
    private fun setupToolbarWithoutHeroBanner(animate: Boolean = false) {
        toolbarHeaderDelegate?.setFullScreen(false)
        when {
            animate -> binding?.root?.animateStatusBarTopPadding(0)
            else -> binding?.root?.applyStatusBarTopPadding()
        }
        val headerHeight = AppUtils.convertDpToPixel(42) + AppUtils.convertSpToPixel(18)
        binding?.shimmerViewStub?.setMarginTop(headerHeight)
        binding?.stateViewStub?.setMarginTop(headerHeight + AppUtils.convertDpToPixel(32))
    }

    /**
     * Top padding is set to 0 so content draws under the status bar. The margin adds the 42dp
     * toolbar, two 18sp lines and the hero container height, then subtracts the status bar height,
     * and both stubs get the same value.
     */
    private fun setupToolbarWithHeroBanner() {
        toolbarHeaderDelegate?.setFullScreen(true)
        /**
         * View height is calculated by adding components, addressSubTitle and addressTitle heights added to toolbar height (42dp).
         * The status bar height is subtracted since we are drawing from 0 on Y axis.
         */
        binding?.root?.apply {
            setPadding(
                    paddingStart,
                    0,
                    paddingEnd,
                    paddingBottom
            )
        }

        val headerHeight =
                AppUtils.convertDpToPixel(42) + AppUtils.convertSpToPixel(18) + AppUtils.convertSpToPixel(18) + resources.getDimensionPixelSize(ClickDeliveryDimens.hero_banner_container_height) + -getStatusBarHeight()
        binding?.shimmerViewStub?.setMarginTop(headerHeight)
        binding?.stateViewStub?.setMarginTop(headerHeight)
    }

    /**
     * The last item is taken as the header. In inline mode, a list holding only that header leaves
     * the RecyclerView empty because the header is drawn by headerView.
     */
    override fun updateComponents(
            dataModelList: List<ComponentDataModel>, isPullToRefresh: Boolean
    ) {

        if (presenter?.shouldShowToolbar() == false && dataModelList.size == 1 && dataModelList.lastOrNull() is LauncherHeaderView.DataModel) {
            componentsDelegate.setComponents(emptyList())
        } else {
            componentsDelegate.setComponents(dataModelList)
        }

        // Switches header modes: inline mode drops the overlay delegate and uses headerView with
        // scrollListener, while toolbar mode hides headerView, removes the listener and builds the
        // delegate if it is missing.
        val headerDataModel = dataModelList.lastOrNull() as? LauncherHeaderView.DataModel
        if (headerDataModel != null) {
            if (presenter?.shouldShowToolbar() == false) {
                toolbarHeaderDelegate?.removeScrollListener()
                toolbarHeaderDelegate = null

                binding?.recyclerViewLauncher?.removeOnScrollListener(scrollListener)
                binding?.recyclerViewLauncher?.addOnScrollListener(scrollListener)
                binding?.headerView?.apply {
                    visibility = View.VISIBLE
                    setDataModel(headerDataModel, componentsDelegate.componentsCallbacks)
                }
            } else {
                binding?.headerView?.visibility = View.GONE
                binding?.recyclerViewLauncher?.removeOnScrollListener(scrollListener)
                setupToolbarHeaderDelegate()
            }
        }
        // Only pull-to-refresh updates stop the spinner and swap shimmer for content or the empty
        // view.
        if (isPullToRefresh) {
            binding?.swipeToRefreshLayout?.setRefreshing(false)
            updateViewsVisibility(dataModelList.size > 1)
        }

        updateToolbarSubtitle(
                headerDataModel = dataModelList.lastOrNull() as? LauncherHeaderView.DataModel
        )

        // Location settings are checked only when there is content beyond the header.
        if (dataModelList.size > 1) {
            checkForLocationServicesAndPermissions()
        }

    }

    /**
     * While the discovery tab shows, the presenter reloads unless a location-driven refresh is
     * under way. Otherwise the list is reduced to the header with a shimmer, the next init
     * navigate commands are ignored, and the presenter is told the data needs refreshing.
     */
    fun refresh(isPullToRefresh: Boolean) {
        presenter?.run {
            setupUnreadNotificationsCount(unviewedContentCardsCount)
            if (isFragmentVisible) {
                if (!hasStartedRefreshingContent) {
                    setupView(true, isPullToRefresh, context?.let { with(NightModeHelper) { it.isNightModeEnabled() } })
                }
            } else {
                showOnlyHeaderComponent()
                showComponentsLoading()
                componentsDelegate.ignoreNextInitNavigateCommands()
                updateShouldRefreshData()
            }
        }
        toolbarHeaderDelegate?.setUnreadNotificationsCount()
    }

    override fun initGlobalSearch(eventOrigin: String) {
        presenter?.executeSearchCommand(query = eventOrigin)
        activity?.supportFragmentManager?.fragments
    }

    /**
     * Asks the user to set an address when there is no geolocation.
     */
    override fun showAddressTooltip() {
        showMessageTooltip(StringResourceIds.address_tooltip_no_geolocation_title, StringResourceIds.address_tooltip_no_geolocation_subtitle)
    }

    /**
     * Starts or stops notifications with visibility and rebuilds the header navigation components
     * when the screen becomes visible.
     */
    override fun emitScreenVisibilityChangedEvent(visibility: Boolean) {
        super.emitScreenVisibilityChangedEvent(visibility)
        handleNotificationsOnVisibilityChanged(visibility)
        if (visibility) {
            presenter?.setupHeaderNavigationComponents()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        handleNotificationsOnVisibilityChanged(menuVisible)
    }

    /**
     * Guarded because visibility callbacks can arrive while the injected delegate is still unset.
     */
    private fun handleNotificationsOnVisibilityChanged(visibility: Boolean) {
        if (this::notificationDelegate.isInitialized) {
            if (visibility) {
                notificationDelegate.onStart(this)
            } else {
                notificationDelegate.onStop(this)
            }
        }
    }

    override fun handleNotifications(notifications: List<DomainNotification>) {
        notificationDelegate.handleNotifications(notifications)
    }

    /**
     * Shows the jalnetec expiry message in a snack bar with its own outcome type.
     */
    fun jalnetecExpired() {
        showSnackBar(
            getString(StringResourceIds.jalnetec_expired_title),
            UiState.Outcome.JalnetecOutcome
        )
    }

    override fun fetchAddresses() {
        callbacks?.fetchAddresses()
    }

    override fun observeAddresses() {
        callbacks?.observeAddresses()
    }

    /**
     * Clears the flag so a later onResume may reload again.
     */
    override fun onLocation(domainLocation: DomainLocation) {
        hasStartedRefreshingContent = false
        callbacks?.onLocation(domainLocation)
    }

    /**
     * The flag stops onResume and refresh from starting a second load. The stack is popped to
     * root, and location updates start after loadData; the returned Single, possibly null, goes to
     * the presenter.
     */
    override fun startRefreshingContent(loadData: Long) {
        hasStartedRefreshingContent = true
        callbacks?.popToRoot()
        presenter?.onStartContentRefresh(callbacks?.startLocationUpdates(loadData))
    }

    /**
     * Toolbar mode expects the header at list index 0 and replaces it in place; inline mode
     * updates headerView instead.
     */
    override fun updateHeaderComponent(headerComponentsDataModel: ComponentDataModel) {
        if (presenter?.shouldShowToolbar() == true) {
            componentsDelegate.replaceComponent(0, headerComponentsDataModel)
        } else {
            binding?.headerView?.apply {
                visibility = View.VISIBLE
                setDataModel(headerComponentsDataModel, componentsDelegate.componentsCallbacks)
            }
        }
    }

    override fun onRefreshParams(dynamicListParameters: DynamicListParameters) {
    }

    /**
     * Removes the banner from the header data, then switches to the no-banner toolbar with an
     * animated padding change.
     */
    fun onHeroBannerDismissed() {
        presenter?.removeHeroBannerFromHeader()
        setupToolbar(false, true)
    }

    /**
     * Posted so the scroll runs after any pending layout pass.
     */
    override fun onReselect() {
        binding?.recyclerViewLauncher?.let { recyclerViewLauncher ->
            recyclerViewLauncher.post {
                recyclerViewLauncher.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Returns at once if the activity is not a BaseActivity. Permission counts as granted when
     * either fine or coarse location is granted. The device location settings are checked with a
     * default LocationRequest: on success the presenter gets the permission result, and on failure
     * it gets false, so the tooltip logic treats the location as unavailable.
     */
    private fun checkForLocationServicesAndPermissions() {
        val baseActivity = activity as? BaseActivity<*> ?: return

        val permissionDelegate = baseActivity.permissionDelegate
        val isLocationPermissionGranted =
                permissionDelegate?.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) == true ||
                        baseActivity.permissionDelegate?.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) == true

        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(LocationRequest())
        val request = builder.build()
        val settingsClient = LocationServices.getSettingsClient(baseActivity)
        val response = settingsClient.checkLocationSettings(request)

        response.addOnSuccessListener { presenter?.checkForAddressTooltip(isLocationPermissionGranted) }
                .addOnFailureListener { presenter?.checkForAddressTooltip(false) }
    }
}
