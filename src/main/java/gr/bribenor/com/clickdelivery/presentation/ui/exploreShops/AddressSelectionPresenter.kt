/*
 * Drives the address picker on the shop-exploration screen. It reads flags from the in-memory
 * DeliveryCache, asks the interactor for addresses, tooltips and order state, and tells the view
 * to navigate, refresh or show sheets. Every Rx subscription here is added to compositeDisposable.
 * The shouldRefetchAddresses flag ties the methods together: fetchAddresses, refreshAddressList
 * and picking a current-location address set it, and only a successful fetchAddresses clears it,
 * which decides how onAddressClicked loads the list.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops

import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.order.status.DomainOrderStatus
import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.BasePresenter2
import gr.bribenor.com.clickdelivery.tracker.AddressPositionEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class AddressSelectionPresenter(
    interactor: ExploreShopsActivityInteractorImpl,
    private val memoryCache: DeliveryCache
) : BasePresenter2<AddressSelectionView, AddressSelectionInteractor>(interactor),
    ExploreShopsPresenter {

    companion object {
        private const val ADDRESSES_ERROR_TEXT = "Could not get addresses"
    }

    /**
     * Starts true, so the first address click fetches from the interactor instead of reading the
     * stored list.
     */
    private var shouldRefetchAddresses = true

    /**
     * Does nothing when no pending pair of order id and cart model is cached. Otherwise it watches
     * that order's state and posts the tracking events only on emissions whose status is Accepted,
     * passing the statistics from the emission. Other statuses are ignored, and errors are only
     * logged.
     */
    private fun checkForPendingTrackingEvents() {
        memoryCache.get<Pair<Long, CartMapModel>>(
            DeliveryCache.CacheKey.ORDER_TRACKING_PENDING_EVENTS_DATA,
            true
        )?.let { pendingAttributionEventData ->
            val orderId = pendingAttributionEventData.first
            val cartMapModel = pendingAttributionEventData.second

            (interactor as AddressSelectionInteractor).getOrderStateObservable(orderId)
                .subscribeBy(
                    onNext = { orderStateWithStatistics ->
                        if (orderStateWithStatistics.first == DomainOrderStatus.Accepted) {
                            (interactor as AddressSelectionInteractor).postPendingTrackingEvents(
                                orderId,
                                cartMapModel,
                                orderStateWithStatistics.second
                            )
                        }
                    },
                    onError = {
                        Timber.e(it, "Could not send pending tracking events > orderId: $orderId")
                    })
                .addTo(compositeDisposable)
        }
    }

    private fun handleAddressClickForAddresses(addresses: List<DomainAddress>) {
        // With no saved addresses the user goes straight to creating one; otherwise the bottom
        // sheet lists them.
        if (addresses.isEmpty()) {
            (view as? AddressSelectionView)?.goToNewAddress()
        } else {
            (view as? AddressSelectionView)?.showAddressesBottomSheet(addresses)
        }
    }

    /**
     * Pending tracking events are checked first, then the cache flags are read before the refresh
     * decision.
     */
    override fun checkForRefresh() {
        checkForPendingTrackingEvents()

        // A missing flag counts as false.
        val activityResult = memoryCache.get<Boolean>(
            DeliveryCache.CacheKey.ADDRESS_CHANGED_FROM_ADDRESS_ACTIVITY,
            true
        ) ?: false

        val addressLauncherResult =
            memoryCache.get<Boolean>(DeliveryCache.CacheKey.SHOULD_REFRESH_LAUNCHER_ADDRESSES, true)

        // The compared value is a nullable Boolean, so a missing flag means no list refresh.
        if (addressLauncherResult == true) {
            refreshAddressList()
        }

        val interactor = interactor as AddressSelectionInteractor

        // At most one branch runs, and timeHasPassed takes priority. When both conditions hold,
        // only the full refresh happens: both tooltips are cleared and content refresh starts with
        // LOCATION_FETCH_TIMEOUT_MILLIS.
        when {
            // Refresh once the interactor reports that enough time has passed.
            interactor.timeHasPassed() -> {
                interactor.clearAddressChangeTooltip()
                interactor.clearAddressTooltip()
                (view as? AddressSelectionView)?.refresh(true)
                (view as? AddressSelectionView)?.startRefreshingContent(ExploreShopsActivityInteractorImpl.LOCATION_FETCH_TIMEOUT_MILLIS)
            }
            // Example: if ADDRESS_CHANGED_FROM_ADDRESS_ACTIVITY was true and time has not passed,
            // this calls refresh(false).
            interactor.hasChangedAddress() -> {
                (view as? AddressSelectionView)?.refresh(!activityResult)
            }
        }
    }

    override fun fetchAddresses() {
        // The flag is set before the request, so a failed fetch, or a click before success, leads
        // to another fetch. Only onSuccess clears it.
        shouldRefetchAddresses = true
        (interactor as AddressSelectionInteractor).fetchAddresses()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    shouldRefetchAddresses = false

                    if (!(interactor as AddressSelectionInteractor).hasLocationPermission()) {
                        // The permission prompt appears only without location permission and with
                        // more than one address. Two addresses trigger it; zero or one do not.
                        if (it.size > 1) {
                            (view as? AddressSelectionView)?.checkLocationPermissions()
                        }
                    }
                },
                onError = {
                    shouldRefetchAddresses = true
                }
            ).addTo(compositeDisposable)
    }

    override fun handleAddressEditAction(address: DomainAddress) {
        interactor.postAddressEditEvent(address)
        (view as? AddressSelectionView)?.goToAddressEdit(address)
    }

    /**
     * The tooltip is shown only when the interactor emits true. The result is handled on the main
     * thread.
     */
    override fun locationChanged() {
        interactor.shouldShowChangeAddressTooltip()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = {
                    Timber.d("Translated current location to address")
                    if (it) {
                        (view as? AddressSelectionView)?.showAddressChangedTooltip()
                    }
                },
                onError = {
                    Timber.e("Could not translate current location to address")
                }
            ).addTo(compositeDisposable)
    }

    /**
     * Only errors are acted on here, by logging them; emitted addresses are not used in this
     * method.
     */
    override fun observeAddresses() {
        (interactor as AddressSelectionInteractor).getAddresses()
            .subscribeBy(
                onError = {
                    Timber.e(it, ADDRESSES_ERROR_TEXT)
                }
            ).addTo(compositeDisposable)
    }

    override fun onAddressClicked() {
        // The fetch path shows loading on subscribe and dismisses it after either success or
        // error. The getAddresses path below shows no loading. Both paths route to
        // handleAddressClickForAddresses or show the error sheet.
        if (shouldRefetchAddresses) {
            (interactor as AddressSelectionInteractor).fetchAddresses()
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                    (view as? AddressSelectionView)?.showLoading()
                }.doAfterTerminate {
                    (view as? AddressSelectionView)?.dismissLoading()
                }
                .subscribeBy(
                    onSuccess = ::handleAddressClickForAddresses,
                    onError = {
                        (view as? AddressSelectionView)?.showErrorBottomSheet()
                        Timber.e(it, ADDRESSES_ERROR_TEXT)
                    }
                ).addTo(compositeDisposable)
            return
        }

        (interactor as AddressSelectionInteractor).getAddresses()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = ::handleAddressClickForAddresses,
                onError = {
                    (view as? AddressSelectionView)?.showErrorBottomSheet()
                    Timber.e(it, ADDRESSES_ERROR_TEXT)
                }
            ).addTo(compositeDisposable)
    }

    override fun onAddressSelected(
        address: DomainAddress,
        screenType: String,
        position: Int
    ) {
        // A current-location address opens confirmation without changing the selection, and it
        // forces a fresh fetch on the next click.
        if (address.isCurrentLocation) {
            shouldRefetchAddresses = true
            (view as? AddressSelectionView)?.goToAddressConfirmation(address)
        } else {
            val currentAddress = interactor.getSelectedAddress()
            // This is true when nothing is selected (the null let yields null, which is not false)
            // or the ids differ. Example: selected id 5 and clicked id 5 gives false, so nothing
            // happens.
            if (currentAddress?.let { it.id != address.id } != false) {
                interactor.clearCurrentLocationAddress()
                interactor.setSelectedAddress(address)
                (view as? AddressSelectionView)?.showAddressChangedMessage(true)
                (view as? AddressSelectionView)?.refresh()

                // Only posted after an actual selection change, carrying the screen type and list
                // position.
                EventBus.getDefault().post(AddressPositionEvent(address, screenType, position))
            }
        }
    }

    override fun pausedActivity() {
        interactor.pausedActivity()
    }

    /**
     * Marks the list stale so the next click fetches, and drops the current-location address.
     */
    override fun refreshAddressList() {
        shouldRefetchAddresses = true
        (interactor as AddressSelectionInteractor).clearCurrentLocationAddress()
    }

    override fun saveAskedGrantedPermission() {
        (interactor as AddressSelectionInteractor).saveAskedGrantedPermission()
    }

    override fun setAddressChangedFromAddressActivity() {
        // Read and consumed by checkForRefresh, where true turns the changed-address refresh into
        // refresh(false).
        memoryCache.set(DeliveryCache.CacheKey.ADDRESS_CHANGED_FROM_ADDRESS_ACTIVITY, true)
    }

    override fun updateCartAddress(domainAddress: DomainAddress) {
        val interactor = interactor as AddressSelectionInteractor
        val currentAddresss = interactor.getSelectedAddress()

        // Only replaces the selection when the edited address has the selected id, so the stored
        // copy gets the new data. A null selection or a different id leaves it unchanged.
        if (currentAddresss != null && domainAddress.id == currentAddresss.id) {
            interactor.setSelectedAddress(domainAddress)
        }
    }
}
