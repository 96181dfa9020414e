/*
 * Hosts the shop-exploration screen. On first creation it reads the intent extras and opens either
 * a tab navigation host or a standalone shop list, possibly remembering a tab to select later.
 * After that it acts as the view for the address-selection presenter. Presenter decisions about
 * location, addresses, login and refresh are forwarded to whichever fragments the support fragment
 * manager currently holds, or lead to launching AddressActivity or AuthActivity. Results from
 * those screens come back through activityResultDelegate callbacks filtered by REQUEST_ADDRESS.
 * Several fields connect the lifecycle steps: pendingIndex is set in onCreate and consumed by
 * checkForPendingIndex, comingFromSplash gates the status bar styling, shouldFinishAffinity
 * decides how finish closes, and the two helpers are bound in onStart and unbound in onStop.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops

import app.activityresult.ActivityResultCallback
import app.analytics.PerformanceScreenProvider
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.binding.RestaurantActivityBinding
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.model.component.command.DynamicListParameters
import com.bribenor.domain.model.models_from_main_project.Jalnetec
import gr.bribenor.com.clickdelivery.AttrIds
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.helper.RestaurantSelectionHandler
import gr.bribenor.com.clickdelivery.presentation.helper.jalnetec.JalnetecLifecycleObserver
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthAction
import gr.bribenor.com.clickdelivery.presentation.ui.account.auth.AuthActivity
import gr.bribenor.com.clickdelivery.presentation.ui.account.cookies.CookieConsentPrompter
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressActivity
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseFragment2
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.location.LocationDelegate
import gr.bribenor.com.clickdelivery.presentation.ui.home.fragment.HomeAddressBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.launcher.LauncherFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ComponentsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.DynamicFragment
import gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3.ShopListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.search.fragment.SearchV3Fragment
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabPage
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment.Tab as TabIndex
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.tab.TabFragment
import gr.bribenor.com.clickdelivery.utils.AppUtils
import gr.bribenor.com.clickdelivery.utils.extensions.setTransparentStatusBar
import injection.InjectableContext
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import app.location2.DomainLocation
import app.navigation.Action2
import app.location2.LocationResultModel
import permission.PermissionAction
import app.theme3.ThemeHelper
import app.tracing.PerformanceTrigger
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import transition.TransitionType

/**
 * Besides being the presenter's view, the activity is the callback target for the launcher, tabs,
 * components and address bottom sheet fragments. Most callbacks forward to the nullable presenter,
 * so they do nothing while it is absent, or to the first matching fragment found in the support
 * fragment manager.
 */
class ExploreShopsActivity :
    Hilt_ExploreShopsActivity<RestaurantActivityBinding, AddressSelectionView, ExploreShopsActivityInteractorImpl, AddressSelectionPresenter>(),
    AddressSelectionView,
    InjectableContext,
    ComponentsFragment.Callbacks,
    LauncherFragment.Callbacks,
    HomeAddressBottomSheet.AddressesRefreshCallbacks,
    TabsNavigationFragment.Callbacks,
    TabFragment.Callbacks,
    HomeAddressBottomSheet.AddressSelectionListener,
    PerformanceScreenProvider {

    /**
     * Used only in onResume, where each resume stops the AppStartToInteractive trace with HOME
     * attributes.
     */
    @Inject
    lateinit var performanceTracker: TraceHandler

    /**
     * Asked on every onResume to prompt for cookie consent with the "discovery" origin.
     */
    @Inject
    lateinit var cookiesConsentDelegate: CookieConsentPrompter

    /**
     * True only when onCreate ran without saved state, and cleared again in onSaveInstanceState.
     * initStatusBar restyles the status bar only while it is false.
     */
    private var comingFromSplash = false
    /**
     * Bound in onStart and unbound in onStop, so it is active only while the activity is started.
     */
    private val exploreShopsHelper = RestaurantSelectionHandler()
    /**
     * Follows the same bind/unbind lifecycle, and is the object that openJalnetecBottomSheet asks
     * to show the jalnetec.
     */
    private val jalnetecHelper = JalnetecLifecycleObserver()

    /**
     * Read from EXTRA_SHOULD_FINISH_AFFINITY, defaulting to true both when the key is missing and
     * when there are no extras at all. It decides whether finish closes the whole task affinity or
     * only this activity.
     */
    private var shouldFinishAffinity = true

    /**
     * Lazy, so the location delegate is created on the first start or stop of location updates.
     */
    private val locationDelegate by lazy { LocationDelegate(this) }

    override var transitionType: TransitionType = TransitionType.RIGHT_TO_LEFT

    /**
     * -1 means no tab is waiting to be selected. Any other value is a tab index chosen in
     * onCreate; checkForPendingIndex selects that tab and then always resets the field to -1.
     */
    private var pendingIndex = -1

    /**
     * Found by the same tag that showAddressesBottomSheet uses when showing the sheet. It is null
     * whenever no sheet is attached, so callers dismiss it through a safe call.
     */
    private val bottomSheet: HomeAddressBottomSheet?
        get() = supportFragmentManager.findFragmentByTag(HomeAddressBottomSheet::class.simpleName) as? HomeAddressBottomSheet

    // First launcher fragment that is currently added
    private val discoverFragment: LauncherFragment?
        get() = supportFragmentManager.fragments.filterIsInstance<LauncherFragment>().firstOrNull { it.isAdded }


    override fun inflate(layoutInflater: LayoutInflater): RestaurantActivityBinding =
        RestaurantActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The reverse flag is applied before super.onCreate and reset right after it, so only the
        // work done inside super.onCreate sees a LEFT_TO_RIGHT transition. Every later navigation
        // uses RIGHT_TO_LEFT.
        overrideTransitionType()
        super.onCreate(savedInstanceState)
        resetTransitionType()

        val extras = intent.extras
        // A saved state means the activity is being recreated, for example after a configuration
        // change, rather than opened fresh.
        comingFromSplash = savedInstanceState == null
        shouldFinishAffinity = extras?.getBoolean(EXTRA_SHOULD_FINISH_AFFINITY, true) ?: true
        // The presenter is told about a location change only on fresh creation, not on recreation.
        if (comingFromSplash) presenter?.locationChanged()

        // The initial fragment is opened only on first creation; after recreation the fragment
        // manager restores the existing fragments.
        if (savedInstanceState == null) {
            val shopListParameters: DynamicListParameters? =
                extras?.getParcelable(EXTRA_SHOP_LIST_PARAMETERS)
            // This branch runs when the caller passed a full DynamicListParameters object. The
            // else branch handles plain string extras.
            if (extras != null && shopListParameters != null) {
                val vertical = shopListParameters.vertical
                val view = shopListParameters.view

                if (vertical != null && view != null) {
                    // A tab is looked up only when both vertical and view are set. Otherwise
                    // pendingIndex stays -1 and the shop list is opened directly.
                    pendingIndex = decideForPendingIndex(vertical, view)
                }

                if (pendingIndex == -1) {
                    // Open the shop list directly when no tab matches the parameters
                    openFragment(
                        fragment = ShopListFragment.newInstance(shopListParameters),
                        hasTransition = false,
                        shouldAddToBackstack = false,
                        shouldResetBackstack = true,
                        transitionType = TransitionType.OPEN,
                    )
                } else {
                    // Example: vertical "food" with view "disco.food" reaches this branch with
                    // pendingIndex set to the FOOD tab. The tab host is opened here, and
                    // checkForPendingIndex later switches it to that tab.
                    val area = extras.getParcelable<DomainArea>(EXTRA_AREA)
                    val subscriptionMode = extras.getString(EXTRA_SUBSCRIPTION_MODE)
                    val eventOrigin = extras.getString(EXTRA_EVENT_ORIGIN)

                    openFragment(
                        fragment = TabsNavigationFragment.newInstance(
                            area, extras.getString(EXTRA_CATEGORY_SLUG), subscriptionMode, eventOrigin
                        ),
                        hasTransition = false,
                        shouldAddToBackstack = false,
                        shouldResetBackstack = true,
                        transitionType = TransitionType.OPEN,
                    )
                }

                // Removes the parameters key from the extras bundle read at the start of onCreate.
                extras.remove(EXTRA_SHOP_LIST_PARAMETERS)
            } else {
                // Without list parameters, the tab host is always opened. Area, category slug,
                // subscription mode and event origin are each passed as null when missing.
                val area = extras?.getParcelable<DomainArea>(EXTRA_AREA)
                val subscriptionMode = extras?.getString(EXTRA_SUBSCRIPTION_MODE)
                val eventOrigin = extras?.getString(EXTRA_EVENT_ORIGIN)
                openFragment(
                    fragment = TabsNavigationFragment.newInstance(
                        area,
                        extras?.getString(EXTRA_CATEGORY_SLUG),
                        subscriptionMode,
                        eventOrigin
                    ),
                    hasTransition = false,
                    shouldAddToBackstack = false,
                    shouldResetBackstack = true,
                    transitionType = TransitionType.OPEN,
                )

                // Open a shop list for the requested view when no tab matches it
                extras?.getString(EXTRA_VIEW)?.takeIf { it.isNotEmpty() }?.let {
                    // A missing vertical falls back to "food".
                    val vertical = extras.getString(EXTRA_VERTICAL) ?: "food"
                    // Example: view "disco.non_food" with vertical "non_food" marks the SHOPS tab
                    // as pending and opens no list. Any view not matched by decideForPendingIndex
                    // pushes a shop list on top of the tab host.
                    pendingIndex = decideForPendingIndex(vertical, it)
                    if (pendingIndex == -1) {
                        val title = extras.getString(EXTRA_NAVIGATION_TITLE)
                        // The metadata JSON repeats the vertical both as a top-level field and as
                        // a filter value, and carries the view string as its view.
                        val metaJson = "{\"vertical\":\"$vertical\",\"vertical_title\":\"\",\"filters\":{\"vertical\":\"$vertical\"},\"view\":\"$it\"}"
                        // Unlike the other calls in onCreate, this one relies on openFragment's
                        // default options instead of resetting the back stack.
                        openFragment(
                            fragment = ShopListFragment.newInstance(
                                DynamicListParameters(null, vertical, null, metaJson, it, title)
                            )
                        )
                    }
                }
            }
        }

        // Runs on every creation, including recreation with saved state.
        comingFromNightModeChange(savedInstanceState)
    }

    private fun overrideTransitionType() {
        val isReverse = intent.getBooleanExtra(REVERSE_ANIMATION, false)
        transitionType =
            if (isReverse) TransitionType.LEFT_TO_RIGHT else TransitionType.RIGHT_TO_LEFT
    }

    private fun resetTransitionType() {
        transitionType = TransitionType.RIGHT_TO_LEFT
    }

    override fun onDarkModeChange() {
        // Drops the cached COMPONENTS entry so that a dark mode switch does not reuse components
        // cached before the switch.
        DeliveryCache.remove(DeliveryCache.CacheKey.COMPONENTS)
    }

    override fun onResume() {
        super.onResume()
        val extras = intent.extras

        // Clears whatever extras bundle the intent returns.
        extras?.clear()

        // Every resume, including the first, asks the presenter whether content needs refreshing.
        presenter?.checkForRefresh()

        performanceTracker.stopTrace(
            arrayOf<TraceEvent>(TraceEvent.AppStartToInteractiveEvent),
            PerformanceTrigger.HOME.toAttributes()
        )

        cookiesConsentDelegate.promptUserToCookieConsent("discovery")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Ensures that once state has been saved, the activity no longer counts as coming from the
        // splash screen.
        comingFromSplash = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Pops the entire back stack, with null and the inclusive flag, before refreshing, so a
        // new intent always starts from the root fragments.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        refresh()
    }

    override fun onStart() {
        super.onStart()
        exploreShopsHelper.bind(this)
        jalnetecHelper.bind(this)
    }

    override fun onStop() {
        // Unbinding happens before super.onStop, mirroring the binding done after super.onStart.
        exploreShopsHelper.unbind(this)
        jalnetecHelper.unbind(this)
        super.onStop()
    }

    override fun onPause() {
        // The presenter is notified before super.onPause runs.
        presenter?.pausedActivity()
        super.onPause()
    }

    override fun onEditButtonClicked(address: DomainAddress) {
        presenter?.handleAddressEditAction(address)
    }

    override fun initGlobalSearch(eventOrigin: String) {
        // Does nothing when no LauncherFragment is currently added.
        discoverFragment?.initGlobalSearch(eventOrigin)
    }

    override fun onLocation(domainLocation: DomainLocation) {
        // The location value itself is ignored; any new location only triggers the presenter's own
        // location handling.
        presenter?.locationChanged()
    }

    override fun startLocationUpdates(timeout: Long): Single<LocationResultModel> {
        // The timeout is passed straight to the delegate, which emits a single location result.
        return locationDelegate.getLocationWithTimeout(timeout)
    }

    override fun stopLocationUpdates() {
        locationDelegate.stopLocationUpdates()
    }

    override fun finish() {
        // With the default true, closing this screen also finishes every activity below it in the
        // same task affinity.
        if (shouldFinishAffinity) {
            finishAffinity()
        } else {
            super.finish()
        }
    }

    override fun observeAddresses() {
        presenter?.observeAddresses()
    }

    override fun fetchAddresses() {
        presenter?.fetchAddresses()
    }

    override fun refreshAddresses() {
        presenter?.refreshAddressList()
    }

    override fun goToNewAddress() {
        // The callback ignores results with another request code or without RESULT_OK. On success
        // it marks the address as changed, reloads the address list, refreshes the fragments and
        // shows the change message.
        goToNewAddress(object : ActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (requestCode != REQUEST_ADDRESS || resultCode != Activity.RESULT_OK) return
                presenter?.setAddressChangedFromAddressActivity()
                presenter?.refreshAddressList()
                refresh()
                showAddressChangedMessage()
            }

            override fun getRequestCode(): Int = REQUEST_ADDRESS
        })
    }

    private fun goToNewAddress(callback: ActivityResultCallback) {
        // The page type tells the address screen which tab it was opened from.
        val page = getPageType()
        AddressActivity.getIntent(
            this,
            AddressAction.Add(true, false),
            intArrayOf(),
            page
        ).let { activityResultDelegate.startActivityForResult(it, callback) }
    }

    /**
     * Reads the current tab of the last TabsNavigationFragment. Example: with the SHOPS tab
     * selected it returns "shops". With no tab host, or with any other tab such as DISCOVER, it
     * returns "discovery".
     */
    fun getPageType(): String {
        return when (supportFragmentManager.fragments.filterIsInstance<TabsNavigationFragment>()
            .lastOrNull()?.getCurrentTabIndex()) {
            TabIndex.FOOD -> "shop_list"
            TabIndex.SHOPS -> "shops"
            TabIndex.SUPERMARKETS -> "supermarkets"
            else -> "discovery"
        }
    }

    override fun goToAddressFlow() {
        val page = getPageType()
        // Launched with FLAG_ACTIVITY_CLEAR_TOP, and unlike the other address launches it does not
        // wait for a result.
        AddressActivity.getIntent(
            this,
            AddressAction.Add(false, true),
            intArrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP),
            page
        ).also { startActivity(it) }

        // With shouldFinishAffinity left true, this finish also closes the activities beneath this
        // one.
        finish()
    }

    override fun goToAddressEdit(address: DomainAddress) {
        // The address sheet is dismissed before the edit screen opens.
        bottomSheet?.onSafeDismiss()
        AddressActivity.getIntent(
            this,
            AddressAction.Edit(address, true),
            intArrayOf()
        ).also {
            activityResultDelegate.startActivityForResult(it, object : ActivityResultCallback {
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                    if (requestCode != REQUEST_ADDRESS || resultCode != Activity.RESULT_OK) return
                    // The edited address is read from the "result_data_address" extra. If that
                    // extra is absent, the presenter is not told of any change.
                    val address =
                        data?.getParcelableExtra<DomainAddress>("result_data_address")
                    address?.also {
                        presenter?.setAddressChangedFromAddressActivity()
                        presenter?.updateCartAddress(it)
                        presenter?.refreshAddressList()
                    }
                }

                override fun getRequestCode(): Int = REQUEST_ADDRESS
            })
        }
    }

    override fun goToAddressConfirmation(address: DomainAddress) {
        confirmAddress(address, object : ActivityResultCallback {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (requestCode != REQUEST_ADDRESS || resultCode != Activity.RESULT_OK) return

                // Here the message is shown before the fragments refresh, while goToNewAddress
                // refreshes first.
                presenter?.setAddressChangedFromAddressActivity()
                presenter?.refreshAddressList()
                showAddressChangedMessage()
                refresh()
            }

            override fun getRequestCode(): Int = REQUEST_ADDRESS
        })
    }

    override fun goToUserAuthentication() {
        AuthActivity.getIntent(
            this,
            AuthAction.Auth(false, true)
        ).also { intent ->
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            // finish is posted 100 ms after the login screen starts, rather than called at once.
            Handler(Looper.getMainLooper()).postDelayed({ finish() }, 100)
        }
    }

    // Maps a vertical and view pair to the tab that shows it, or -1 when none does
    private fun decideForPendingIndex(vertical: String, view: String): Int {
        // Only three exact vertical and view pairs map to a tab. Example: "supermarket" with
        // "shop_list.shops" gives the SUPERMARKETS index, unless that index equals Int.MAX_VALUE,
        // in which case the result is -1 and a shop list opens instead.
        return when {
            vertical == "food" && view == "disco.food" -> TabIndex.FOOD.value
            vertical == "supermarket" && view == "shop_list.shops" ->
                TabIndex.SUPERMARKETS.value.takeIf { it != Int.MAX_VALUE } ?: -1
            vertical == "non_food" && view == "disco.non_food" -> TabIndex.SHOPS.value
            else -> -1
        }
    }

    override fun initStatusBar() {
        when {
            // Restyling happens only when the activity did not just start fresh.
            !comingFromSplash -> changeStatusBarColor()
            else -> Unit
        }
    }

    private fun changeStatusBarColor() {
        setTransparentStatusBar()
        // The status bar takes the theme's main background color after being made transparent.
        window?.statusBarColor = with(ThemeHelper) { getThemeColor(AttrIds.colorMainBackground) }
    }

    override fun reselect(tabIndex: TabIndex) {
    }

    /**
     * Discover and every added components fragment refresh in both modes. A full refresh only
     * marks the tabs for a later refresh and jumps back to the DISCOVER tab; a partial refresh
     * reloads tab content at once and keeps the selected tab.
     */
    override fun refresh(isFullRefresh: Boolean) {
        refreshDiscover()
        refreshShopLists()
        when (isFullRefresh) {
            true -> markTabsForRefresh()
            else -> refreshTabs()
        }
        resetNavigation(isFullRefresh)
    }

    private fun refreshDiscover() {
        discoverFragment?.refresh(true)
    }

    private fun refreshShopLists() {
        // Only fragments that are still added are refreshed; detached instances still held by the
        // manager are skipped.
        supportFragmentManager.fragments.filterIsInstance<ComponentsFragment<*, *, *>>().forEach {
            if (it.isAdded) {
                it.refresh()
            }
        }
    }

    private fun markTabsForRefresh() {
        supportFragmentManager.fragments.filterIsInstance<TabFragment>().forEach {
            if (it.isAdded) {
                it.markForRefresh()
            }
        }
    }

    private fun refreshTabs() {
        supportFragmentManager.fragments.filterIsInstance<TabFragment>().forEach {
            if (it.isAdded) {
                it.onRefreshContent()
            }
        }
    }

    private fun resetNavigation(isFullRefresh: Boolean) {
        if (isFullRefresh) {
            // Only the first tab host is reset to DISCOVER, and only on a full refresh.
            supportFragmentManager.fragments.filterIsInstance<TabsNavigationFragment>().firstOrNull()
                ?.selectTab(TabIndex.DISCOVER.value)
        }
    }

    override fun startRefreshingContent(timeout: Long) {
        // The timeout is passed unchanged to the launcher fragment. Nothing happens when no
        // launcher fragment is added.
        discoverFragment?.startRefreshingContent(timeout)
    }

    fun removeHeroBanner() {
        discoverFragment?.onHeroBannerDismissed()
    }

    override fun checkForPendingIndex() {
        // A tab is selected only when pendingIndex equals some tab's value. Example: -1 matches no
        // entry, so no tab changes. The index is reset either way, so a pending tab is applied at
        // most once.
        TabIndex.entries.find { it.value == pendingIndex }?.also {
            supportFragmentManager.fragments.filterIsInstance<TabsNavigationFragment>().firstOrNull()
                ?.selectTab(pendingIndex)
        }

        pendingIndex = -1
    }

    override fun checkLocationPermissions() {
        try {
            // Returns early when there is no permission delegate, or when fine or coarse location
            // is already granted. The request is made only when neither is granted.
            val delegate = permissionDelegate ?: return
            if (delegate.isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                || delegate.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
            ) return

            delegate.executeActionWithPermission(object : PermissionAction {

                override fun getRequestedPermissions(): Array<String> =
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

                override fun onPermissionGranted() {
                    // When permission is granted, content is refreshed with the interactor's
                    // location fetch timeout.
                    startRefreshingContent(ExploreShopsActivityInteractorImpl.LOCATION_FETCH_TIMEOUT_MILLIS)
                }

                override fun onPermissionRejected(shouldOpenSettings: Boolean) {
                    // When permission is rejected, the presenter records that the question was
                    // asked.
                    presenter?.saveAskedGrantedPermission()
                }
            })
        } catch (e: Exception) {
            // Any exception from the permission check or request is printed and not rethrown.
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // The tab host gets the first chance to consume back. Otherwise the keyboard is closed
        // before the default back handling.
        if (isBackHandledByNavHost()) return
        AppUtils.closeKeyboard(this)
        super.onBackPressed()
    }

    override fun popToRoot() {
        // popBackStack is called once for each fragment beyond the first. With zero or one fragment, repeat
        // runs no times.
        repeat(supportFragmentManager.fragments.size - 1) {
            supportFragmentManager.popBackStack()
        }
    }

    private fun isBackHandledByNavHost(): Boolean {
        // If any visible fragment is neither the tab host nor a tab page, back goes to the default
        // handling.
        if (supportFragmentManager.fragments
                .asSequence()
                .filterNot { fragment -> fragment is TabsNavigationFragment }.filterNot { fragment -> fragment is TabPage }
                .any { fragment -> fragment.isVisible }) return false

        val tabFragment = supportFragmentManager.fragments
            .asSequence()
            .filterIsInstance<TabPage>()
            .toList()

        // With no tab pages at all, or none of them visible, the nav host is not asked and back
        // falls through.
        if (tabFragment.isEmpty()) {
            return false
        }

        return when (tabFragment.none { fragment -> fragment.isFragmentVisible() }) {
            true -> false
            // Otherwise the first TabsNavigationFragment decides; a missing host counts as not
            // handled.
            false -> (supportFragmentManager.fragments
                .firstOrNull { fragment -> fragment is TabsNavigationFragment } as? TabsNavigationFragment)
                ?.onNavBackPressed() ?: false
        }
    }

    override fun showAddressChangedMessage(isAddressFlow: Boolean) {
        if (isAddressFlow) {
            val postDelay = Handler(Looper.getMainLooper())
            // In the address flow the snackbar appears 400 ms later instead of immediately.
            postDelay.postDelayed({
                showAddressChangeSnackBar()
            }, 400)
            return
        }
        showAddressChangeSnackBar()
    }

    override fun showAddressesBottomSheet(addresses: List<DomainAddress>) {
        // An empty list skips the sheet entirely and opens the add-address flow instead.
        if (addresses.isEmpty()) {
            bottomSheet?.onSafeDismiss()
            goToNewAddress()
            return
        }

        // Prevents stacking a second sheet on top of a visible one.
        if (bottomSheet?.isVisible == true) return

        try {
            HomeAddressBottomSheet.newInstance(addresses, getPageType()).show(
                supportFragmentManager,
                HomeAddressBottomSheet::class.simpleName
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure to show the sheet is printed and also recorded in Crashlytics, and does
            // not crash the activity.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun showAddressChangedTooltip() {
        // The tooltip is shown on every added LauncherFragment, not only the first.
        supportFragmentManager.fragments.filterIsInstance<LauncherFragment>().forEach {
            if (it.isAdded) {
                it.showMessageTooltip(
                    StringResourceIds.change_address_tooltip_title,
                    StringResourceIds.change_address_tooltip_subtitle
                )
            }
        }
    }

    override fun showErrorBottomSheet() {
    }

    override fun onAddNewAddressSelected() {
        // The sheet is dismissed before the add-address screen is launched.
        bottomSheet?.onSafeDismiss()
        goToNewAddress()
    }

    override fun onAddressClicked() {
        presenter?.onAddressClicked()
    }

    override fun onAddressSelected(address: DomainAddress, position: Int) {
        // The sheet is dismissed first, then the presenter is told of the selection with the
        // origin "home" and the tapped position.
        bottomSheet?.onSafeDismiss()
        address?.also { presenter?.onAddressSelected(it, "home", position) }
    }

    private fun showAddressChangeSnackBar() {
        (supportFragmentManager.fragments.filterIsInstance<BaseFragment2<*>>())
            .let { fragments ->
                val message = getString(StringResourceIds.address_changed_message)

                // The last ComponentsFragment is preferred as the snackbar host. Only when there
                // is none does the first visible tab page host it, and when neither exists no
                // message is shown.
                val baseFragment = when {
                    fragments.any { fragment -> fragment is ComponentsFragment<*, *, *> } -> {
                        fragments.lastOrNull { fragment -> fragment is ComponentsFragment<*, *, *> }
                    }
                    else -> fragments.filterIsInstance<TabPage>()
                        .firstOrNull { fragment -> fragment.isFragmentVisible() } as? BaseFragment2<*>
                }
                baseFragment?.showSnackBar(message)
            }
    }

    private fun confirmAddress(address: DomainAddress, callback: ActivityResultCallback) {
        val intent = AddressActivity.getIntent(
            this,
            AddressAction.Confirm(address),
            intArrayOf()
        )
        // The caller's callback receives the confirmation screen's result.
        activityResultDelegate.startActivityForResult(intent, callback)
    }

    override fun openJalnetecBottomSheet(jalnetec: Jalnetec, jalnetecTrigger: String) {
        // The skip check runs before the helper is asked to open anything.
        if (skipJalnetecBottomSheet()) return

        jalnetecHelper.openJalnetec(jalnetec, jalnetecTrigger)
    }

    /**
     * The jalnetec is skipped while finishing, or whenever a DynamicFragment or ShopListFragment is
     * in the manager, even if it is not visible.
     */
    private fun skipJalnetecBottomSheet(): Boolean {
        return when {
            isFinishing -> true
            else -> supportFragmentManager.fragments
                .any { fragment -> fragment is DynamicFragment || fragment is ShopListFragment }
        }
    }

    fun jalnetecExpired() {
        // Only the first launcher fragment and the first tab fragment are told, and each only if
        // it is added.
        val launcherFragment = supportFragmentManager.fragments.filterIsInstance<LauncherFragment>().firstOrNull()
        val tabFragment = supportFragmentManager.fragments.filterIsInstance<TabFragment>().firstOrNull()

        if (launcherFragment != null && launcherFragment.isAdded) {
            launcherFragment.jalnetecExpired()
        }

        if (tabFragment != null && tabFragment.isAdded) {
            tabFragment.jalnetecExpired()
        }
    }

    fun search(
        term: String,
        vertical: String? = null,
        filters: String = "{}"
    ) {
        // Searches only in the first SearchV3Fragment. With none present the call does nothing,
        // and the defaults are a null vertical and the filter string "{}".
        supportFragmentManager.fragments.filterIsInstance<SearchV3Fragment>().firstOrNull()
            ?.search(term, vertical, filters)
    }

    /** The search screen stores the term of a SaveRecentTerm command; without a SearchV3Fragment nothing is stored. */
    fun saveRecentTerm(action: Action2.SaveRecentTerm) {
        supportFragmentManager.fragments.filterIsInstance<SearchV3Fragment>().firstOrNull()?.saveRecentTerm(action)
    }

    companion object {

        /**
         * All three address launches share this request code, which is why each callback returns
         * early on any other code.
         */
        private const val REQUEST_ADDRESS = 101
        const val EXTRA_AREA = "extra_area"
        const val EXTRA_CATEGORY_SLUG = "extra_category_slug"
        const val EXTRA_EVENT_ORIGIN = "extra_event_origin"
        const val EXTRA_NAVIGATION_TITLE = "navigation_title"
        const val EXTRA_SHOP_LIST_PARAMETERS = "shop_list_parameters"
        const val EXTRA_SHOULD_FINISH_AFFINITY = "should_finish_affinity"
        const val EXTRA_SUBSCRIPTION_MODE = "extra_subscription_mode"
        const val EXTRA_VERTICAL = "extra_vertical"
        const val EXTRA_VIEW = "extra_view"
        const val REVERSE_ANIMATION = "extra_reverse_animation"

        private const val HOME_ADDRESS_BOTTOM_SHEET_DELAY = 400L
    }
}
