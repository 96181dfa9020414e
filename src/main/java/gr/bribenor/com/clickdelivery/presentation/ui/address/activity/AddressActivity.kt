/*
 * Runs the address flow as a series of fragments. onCreate reads an AddressAction from the
 * launching intent and hands it to the presenter, which calls back into the navigation methods
 * here to open the first screen. Fragment callbacks then either open the next fragment or pass
 * results to the presenter, which decides whether to return a result, refresh the list or move on
 * to the shop explorer. The location helper is bound in onStart and unbound in onStop. When the
 * location-settings request returns, a flag is set that onResume consumes to restart updates.
 * getIntent picks between this activity and the compose variant from a remote config flag.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import app.binding.ActivityAddressBinding
import com.bribenor.domain.model.address.DomainAddress
import dagger.hilt.android.AndroidEntryPoint
import gr.bribenor.com.clickdelivery.data.model.ViewRegionType
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.presentation.helper.LocationHelper2
import gr.bribenor.com.clickdelivery.presentation.ui.account.user.UserAccountActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.add.AddressInputFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.AddressComposeActivity
import gr.bribenor.com.clickdelivery.presentation.ui.address.details.AddressDetailsFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.list.AddressListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.map.AddressMapFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification.AddressMapVerificationFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.region.select.RegionSelectFragment
import gr.bribenor.com.clickdelivery.presentation.ui.address.verification.AddressVerificationFragment
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.utils.extensions.openMapsNavigation
import gr.bribenor.com.clickdelivery.utils.extensions.setTransparentStatusBar
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.tracing.TraceEvent
import app.tracing.TraceHandler
import transition.TransitionType

@AndroidEntryPoint
class AddressActivity : Hilt_AddressActivity<ActivityAddressBinding, AddressView, AddressInteractor, AddressPresenter>(), AddressView, AddressInputFragment.Callbacks, AddressMapFragment.Callbacks,
    AddressVerificationFragment.Callbacks, AddressMapVerificationFragment.Callbacks, RegionSelectFragment.Callbacks, AddressListFragment.Callbacks, AddressDetailsFragment.AddressDetailsCallbacks {

    @Inject
    lateinit var locationHelper: LocationHelper2

    @Inject
    lateinit var performanceTracker: TraceHandler

    /**
     * Set when the location-settings request returns. onResume clears it just before restarting
     * location updates, so each return triggers exactly one restart.
     */
    private var shouldRequestLocationUpdates = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialisation runs on a fresh start, or on a restore for which
        // comingFromNightModeChange returns false. Otherwise the presenter is not handed the
        // action again and does not reopen a first screen.
        if (savedInstanceState == null || !comingFromNightModeChange(savedInstanceState)) {
            setTransparentStatusBar()
            // A missing extra gives null. The presenter then keeps its Unknown action, which ends
            // in finishActivity.
            val action = intent.extras?.getParcelable<AddressAction>(ACTION)
            presenter?.init(action)
        }
    }

    override fun inflate(layoutInflater: LayoutInflater): ActivityAddressBinding = ActivityAddressBinding.inflate(layoutInflater)

    override val transitionType: TransitionType = TransitionType.RIGHT_TO_LEFT

    override fun goToExploreShops() {
        // Starts a performance trace named user_addresses, keyed to HomeLoadedEvent, before
        // leaving the flow.
        performanceTracker.startTrace(arrayOf(TraceEvent.HomeLoadedEvent), "user_addresses")
        startActivity(Intent(this, ExploreShopsActivity::class.java))
        // finishAffinity closes this activity and those below it in the task, so the shop explorer
        // is left as the root.
        finishAffinity()
    }

    /**
     * As a root, input replaces the whole back stack. Otherwise it is pushed, so back returns to
     * the screen beneath.
     */
    override fun goToAddressInput(showBackButton: Boolean, isRoot: Boolean) = openFragment(
        AddressInputFragment.newInstance(showBackButton),
        true,
        shouldAddToBackstack = !isRoot,
        shouldResetBackstack = isRoot
    )

    /**
     * Opened as a new root: the back stack is reset and this entry is not added to it.
     */
    override fun goToAddressMap(address: DomainAddress, showEditPin: Boolean) = openFragment(AddressMapFragment.newInstance(address, showEditPin), shouldAddToBackstack = false, shouldResetBackstack = true)

    override fun goToAddressList(shopId: Long?, addresses: List<DomainAddress>?) {
        openFragment(AddressListFragment.newInstance(shopId, addresses), shouldAddToBackstack = false, shouldResetBackstack = true)
    }

    /**
     * Pops every back-stack entry so the list is on top, then asks the first attached list
     * fragment to reload. Nothing reloads if no list fragment is attached.
     */
    override fun refreshAddresses() {
        clearBackstack()
        supportFragmentManager.fragments.filterIsInstance<AddressListFragment>().firstOrNull()?.refreshAddressList()
    }

    override fun goToAddressDetails(address: DomainAddress, showEditPin: Boolean, isRoot: Boolean) = openFragment(
        AddressDetailsFragment.newInstance(address, showEditPin),
        true,
        shouldAddToBackstack = !isRoot,
        shouldResetBackstack = isRoot
    )

    override fun goToAddressMapVerification(address: DomainAddress) = openFragment(AddressMapVerificationFragment.newInstance(address), shouldAddToBackstack = false, shouldResetBackstack = true)

    /**
     * Same unwinding as refreshAddresses, but the saved address is handed to the list instead of a
     * full reload.
     */
    override fun updateAddress(address: DomainAddress) {
        clearBackstack()
        supportFragmentManager.fragments.filterIsInstance<AddressListFragment>().firstOrNull()?.updateAddress(address)
    }

    /**
     * Sends the address back under RESULT_DATA_ADDRESS with RESULT_OK. The caller only receives it
     * once finishActivity runs.
     */
    override fun setResult(address: DomainAddress) {
        setResult(RESULT_OK, Intent().putExtra(RESULT_DATA_ADDRESS, address))
    }

    override fun finishActivity() = finish()

    override fun openMap(lat: Double, lon: Double, label: String) {
        openMapsNavigation(lat, lon, label)
    }

    override fun onAddAddressClicked() = goToAddressInput(true, false)

    /**
     * isRoot is false, so the details screen is pushed above the list and back returns to it.
     */
    override fun onEditAddressClicked(address: DomainAddress) = goToAddressDetails(address, isRoot = false)

    override fun onUserProfileClicked() {
        activityResultDelegate.startActivityForResult(Intent(this, UserAccountActivity::class.java), languageResultCallback)
    }

    /**
     * The listener is held through a WeakReference, so the helper does not keep the callback's
     * owner reachable. A cancelable loader is shown as soon as setup is requested.
     */
    override fun onLocationHelperSetup(listener: WeakReference<LocationHelper2.Callback?>, demanding: Boolean, enableNetworkService: Boolean) {
        locationHelper.setup(listener, demanding, enableNetworkService)
        showCancelableLoading()
    }

    override fun onAddressCompleted(address: DomainAddress) {
        presenter?.onAddressCompleted(address)
    }

    override fun onAddressSaved(address: DomainAddress) {
        presenter?.onAddressSaved(address)
    }

    override fun onAddressSelected(address: DomainAddress) {
        presenter?.onAddressSelected(address)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Location updates are restarted in onResume once this request returns
        if (requestCode == LocationHelper2.REQUEST_CODE_LOCATION_SETTINGS) {
            shouldRequestLocationUpdates = true
        }
    }

    /**
     * In-flow openings pass only the fragment and true, leaving back-stack handling to
     * openFragment's defaults, unlike the root-style goTo methods above.
     */
    override fun onGoToAddressMap(address: DomainAddress, showEditPin: Boolean) = openFragment(AddressMapFragment.newInstance(address, showEditPin), true)

    override fun onGoToAddressMapVerification(address: DomainAddress) = openFragment(AddressMapVerificationFragment.newInstance(address), true)

    override fun onGoToAddressVerification(address: DomainAddress?) = openFragment(AddressVerificationFragment.newInstance(address), true)

    override fun onGoToRegionSelect(type: ViewRegionType, items: List<String>) = openFragment(RegionSelectFragment.newInstance(type, items), true)

    /**
     * Delivers the chosen region to the first attached verification fragment, then leaves the
     * region picker through onBackPressed.
     */
    override fun onRegionSelect(type: ViewRegionType, item: String) {
        supportFragmentManager.fragments.filterIsInstance<AddressVerificationFragment>().firstOrNull()?.onRegionSelect(type, item)
        onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        if (shouldRequestLocationUpdates) {
            shouldRequestLocationUpdates = false
            startLocationUpdates()
        }
    }

    /**
     * Binding before super.onStart and unbinding before super.onStop keeps the helper bound for
     * the whole started period.
     */
    override fun onStart() {
        locationHelper.bind(this)
        super.onStart()
    }

    override fun onStop() {
        locationHelper.unbind(this)
        super.onStop()
    }

    private fun startLocationUpdates() {
        locationHelper.startLocationUpdates(false)
    }

    /**
     * repeat reads the entry count once and each pop completes immediately, so the stack is empty
     * before the caller looks up fragments.
     */
    private fun clearBackstack() {
        supportFragmentManager.run {
            if (backStackEntryCount > 0) {
                repeat(backStackEntryCount) {
                    popBackStackImmediate()
                }
            }
        }
    }

    companion object {
        private const val ACTION = "action"
        const val EVENT_ORIGIN = "event_origin"
        const val RESULT_DATA_ADDRESS = "result_data_address"

        /**
         * VIEW selects this activity and any other flag value selects AddressComposeActivity. Both
         * receive the same extras, and each entry of flags is added with addFlags. eventOrigin
         * defaults to an empty string.
         */
        fun getIntent(packageContext: Context, action: AddressAction, flags: IntArray, eventOrigin: String = "") = Intent(
            packageContext, if (RemoteConfigFlags.instance.getAddressFlowUi() == RemoteConfigFlags.AddressFlowUi.VIEW) AddressActivity::class.java
            else AddressComposeActivity::class.java
        ).apply {
            putExtra(ACTION, action)
            putExtra(EVENT_ORIGIN, eventOrigin)
            flags.forEach { addFlags(it) }
        }
    }
}
