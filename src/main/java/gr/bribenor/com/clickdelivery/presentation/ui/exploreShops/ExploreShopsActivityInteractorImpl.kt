/*
 * Builds the address list for the shop-exploring screen, decides whether to show a change-address
 * tooltip, watches an order's status and posts order tracking events. Logged-in users get their
 * addresses from the server, and the result is stored in the memory cache. Guests get the cart's
 * selected address instead. Both list paths may add the device's current-location address at the
 * front. That address is held in currentLocationAddressCached, which only
 * shouldShowChangeAddressTooltip sets. So the tooltip check must run before fetchAddresses or
 * getAddresses if the current location is to appear in their lists.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.exploreShops

import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.order.status.DomainOrderStatus
import com.bribenor.domain.model.user.DomainUserStatistics
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import com.bribenor.domain.usecase.order.OrderUseCase
import com.bribenor.domain.usecase.user.UserUseCase

import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags
import gr.bribenor.com.clickdelivery.tracker.AddressScreenParams
import gr.bribenor.com.clickdelivery.tracker.CartMapOrderEvent
import gr.bribenor.com.clickdelivery.tracker.CartCheckoutEvent
import gr.bribenor.com.clickdelivery.tracker.FirstOrderParams
import gr.bribenor.com.clickdelivery.utils.extensions.distanceTo

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

import timber.log.Timber

class ExploreShopsActivityInteractorImpl(
    private val authenticationUseCase: AuthenticationUseCase,
    private val userUseCase: UserUseCase,
    private val launcherUseCase: LauncherUseCase,
    private val thankYouUseCase: OrderUseCase,
    private val addressUseCase: AddressUseCase,
    private val cartUseCase: CartUseCase,
    private val memoryCache: DeliveryCache,
    private val remoteConfigManager: RemoteConfigFlags,
    private val eventBus: org.greenrobot.eventbus.EventBus
) : AddressSelectionInteractor {

    companion object {

        const val LOCATION_FETCH_TIMEOUT_MILLIS = 5000L
    }

    /**
     * Copy of the geocoded device-location address with isCurrentLocation set to true. While it is
     * null, the list methods return their lists unchanged and getCurrentLocationAddress returns
     * null.
     */
    private var currentLocationAddressCached: DomainAddress? = null

    override fun clearAddressChangeTooltip() {
        launcherUseCase.clearAddressChangeTooltip()
    }

    override fun clearAddressTooltip() {
        memoryCache[DeliveryCache.CacheKey.FIRST_TIME_FOR_ADDRESS_TOOLTIP] = false
    }

    override fun clearCurrentLocationAddress() {
        this.currentLocationAddressCached = null
    }

    /**
     * The logged-in branch writes the ADDRESSES cache entry that getAddresses later reads. The
     * guest branch never touches the cache and yields one or zero addresses.
     */
    override fun fetchAddresses(): Single<List<DomainAddress>> {
        return when {
            authenticationUseCase.isLoggedIn() -> addressUseCase.getAddressList()
                .doOnSuccess {
                    memoryCache[DeliveryCache.CacheKey.ADDRESSES] = it
                }
            else -> {
                cartUseCase.selectedAddress()
                    ?.let { Single.just(listOf(it)) }
                    ?: Single.just(emptyList())
            }
        }.flatMap { getAddressesWithCurrentAddressObservable(it) }
    }

    override fun getAddresses(): Single<List<DomainAddress>> {
        // Reads the list cached by fetchAddresses without a network call. If fetchAddresses has
        // not succeeded yet, the entry is missing and an empty list is used.
        val cachedAddresses = memoryCache[DeliveryCache.CacheKey.ADDRESSES] as List<DomainAddress>? ?: emptyList()

        val addressObservable = Single.just(cachedAddresses).map { addresses ->
            val selectedAddress = getSelectedAddress()

            when {
                // An empty cache falls back to the cart's selected address, so a guest still sees
                // one entry.
                addresses.isNullOrEmpty() && selectedAddress != null -> {
                    listOf(selectedAddress)
                }
                else -> addresses
            }

        }.flatMap { getAddressesWithCurrentAddressObservable(it) }

        return addressObservable
    }

    override fun pausedActivity() {
        launcherUseCase.pausedActivity()
    }

    override fun detach() {
        super.detach()
    }

    override fun getCurrentLocationAddress(): DomainAddress? = currentLocationAddressCached

    /**
     * distinct keys on status across the whole stream, so each status is emitted at most once per
     * subscription, even if the server returns to an earlier status.
     */
    override fun getOrderStateObservable(orderId: Long): Flowable<Pair<DomainOrderStatus, DomainUserStatistics>> =
        thankYouUseCase.getOrderStateInfo(orderId, 30_000L)
            .doOnNext { Timber.d("ExploreShopsActivityInteractor > getOrderStateObservable > status > ${it.status.value}") }
            .distinct { it.status }
            .flatMap { orderState ->
                when (orderState.status) {
                    // Only an Accepted status fetches user statistics. A null data field becomes a
                    // default DomainUserStatistics so the pair is never incomplete.
                    DomainOrderStatus.Accepted -> {
                        userUseCase.getUserStatistics().toFlowable()
                            .map { Pair(orderState.status, it.data as DomainUserStatistics? ?: DomainUserStatistics()) }
                    }
                    else -> {
                        // Statuses other than Accepted carry empty default statistics.
                        Flowable.just(Pair(orderState.status, DomainUserStatistics()))
                    }
                }

            }

    override fun getSelectedAddress(): DomainAddress? = cartUseCase.selectedAddress()

    override fun hasChangedAddress(): Boolean = launcherUseCase.addressHasChanged()

    override fun hasLocationPermission(): Boolean = userUseCase.hasLocationPermission()

    override fun postAddressEditEvent(address: DomainAddress) {
        // Posts on EventBus.getDefault(), the process-wide default bus, rather than on the
        // injected eventBus field.
        org.greenrobot.eventbus.EventBus.getDefault().post(AddressScreenParams(address, "user_addresses"))
    }

    override fun postPendingTrackingEvents(
        orderId: Long,
        cartMapModel: CartMapModel,
        statistics: DomainUserStatistics
    ) {
        // The FirstOrderParams event is posted before the checkout and order-source events for the
        // same order.
        postPurchaseTrackingEvent(orderId, cartMapModel, statistics)
        postAcquisitionTrackingEvents(orderId, cartMapModel, statistics)
    }

    override fun saveAskedGrantedPermission() {
        userUseCase.saveAskedGrantedPermission()
    }

    override fun setSelectedAddress(address: DomainAddress?) {
        cartUseCase.setSelectedAddress(address)
    }

    override fun shouldShowChangeAddressTooltip(): Single<Boolean> {
        // Without a known device location this returns false and makes no geocoding request.
        return addressUseCase.location?.let { location ->

            addressUseCase.getAddressFromLocation(location)
                .map {
                    var hasChangedSelectedAddress = false
                    (it.data as DomainAddress?)?.let { currentDeliveryAddress ->

                        if (currentDeliveryAddress.isPresentable) {
                            // Only a presentable geocoded address replaces the cached one. A null
                            // or non-presentable result keeps the previous value and yields false.
                            currentLocationAddressCached = currentDeliveryAddress.copy(isCurrentLocation = true)
                            hasChangedSelectedAddress = addressIsFarFromSelectedAddress()
                        }
                    }
                    hasChangedSelectedAddress
                }
        } ?: Single.just(false)
    }

    override fun timeHasPassed(): Boolean {
        // The remote value is treated as minutes and converted to milliseconds, so 15 becomes 15 *
        // 60 * 1000 = 900000.
        val timeInMillis = remoteConfigManager.getAddressRefreshThreshold() * 60 * 1000
        return launcherUseCase.shouldRefreshAddress(timeInMillis)
    }

    /**
     * Returns true only when a selected address exists, a current location is cached, and the
     * distance between them exceeds the remote-config constant.
     */
    private fun addressIsFarFromSelectedAddress(): Boolean {
        var hasChangedSelectedAddress = false
        cartUseCase.selectedAddress()
            ?.apply {
                this@ExploreShopsActivityInteractorImpl.currentLocationAddressCached?.let { currentLocationAddress ->

                    ViewLocation(this@apply.latitude, this@apply.longitude)
                        .distanceTo(ViewLocation(currentLocationAddress.latitude, currentLocationAddress.longitude))
                        .takeIf { it > remoteConfigManager.getAddressDistanceConstant() }?.let {
                            hasChangedSelectedAddress = true
                        }

                    // When the current location lies within the threshold, the tooltip state is
                    // saved through launcherUseCase. When there is no selected address or no
                    // cached location, nothing is saved and the result is false.
                    if (!hasChangedSelectedAddress) {
                        launcherUseCase.saveAddressChangeTooltip()
                    }
                }
            }

        return hasChangedSelectedAddress
    }

    // Puts the current location address first when it is not in the list yet and is far from the first address.
    private fun getAddressesWithCurrentAddressObservable(data: List<DomainAddress>): Single<List<DomainAddress>> {
        // An empty input list is returned as is, so the current location is never the only entry.
        return currentLocationAddressCached?.let { currentLocationAddress ->
            if (data.isNullOrEmpty()) Single.just(data)
            else {
                // True means an address with exactly equal latitude, longitude, street, street
                // number, zip and area is already in the list. Doubles are compared with ==, so
                // any tiny coordinate difference counts as a different address.
                val shouldShowAddress = data
                    .asSequence()
                    .filter { it.latitude == currentLocationAddress.latitude && it.longitude == currentLocationAddress.longitude }
                    .filter { it.street == currentLocationAddress.street && it.streetNumber == currentLocationAddress.streetNumber }
                    .filter { it.zip == currentLocationAddress.zip }
                    .filter { it.area == currentLocationAddress.area }
                    .firstOrNull() != null

                if (shouldShowAddress) {
                    Single.just(data)
                } else {
                    // Only the first list entry is used for the distance check. For example, with
                    // a list of [home], where home is 2 units from the current location: a
                    // threshold of 1 yields [current, home], and a threshold of 5 yields [home].
                    val firstAddressItem = data.first()

                    ViewLocation(firstAddressItem.latitude, firstAddressItem.longitude).distanceTo(
                        ViewLocation(currentLocationAddress.latitude, currentLocationAddress.longitude)
                    ).takeIf { it > remoteConfigManager.getAddressDistanceConstant() }?.let {
                        // The list is copied so the input list is left unmodified, and a read-only
                        // list is returned.
                        val list = data.toMutableList()
                        list.add(0, currentLocationAddress)
                        Single.just(list.toList())
                    } ?: Single.just(data)
                }
            }

        } ?: Single.just(data)
    }

    private fun postAcquisitionTrackingEvents(
        orderId: Long,
        cartMapModel: CartMapModel,
        statistics: DomainUserStatistics
    ) {
        // The checkout event is posted for every order. The order-source events below depend on
        // the counts and are skipped when a count is null.
        eventBus.post(CartCheckoutEvent(cartMapModel, orderId, statistics))

        statistics.androidOrders?.let { ordersForAndroid ->
            if (ordersForAndroid == 1) {
                // Posted when this is the user's first Android order.
                eventBus.post(
                    CartMapOrderEvent(
                        cartMapModel,
                        orderId,
                        CartMapOrderEvent.OrderSourceType.APP
                    )
                )
            }
        }

        statistics.totalOrders?.let { totalOrders ->
            if (totalOrders == 1) {
                // Posted when this is the user's first order overall. It can fire together with
                // the APP event for the same order.
                eventBus.post(
                    CartMapOrderEvent(
                        cartMapModel,
                        orderId,
                        CartMapOrderEvent.OrderSourceType.REAL
                    )
                )
            }
        }
    }

    private fun postPurchaseTrackingEvent(
        orderId: Long,
        cartMapModel: CartMapModel,
        statistics: DomainUserStatistics
    ) {
        // A null totalOrders is treated as not a first order.
        val isFirstOrder = statistics.totalOrders?.let { it == 1 } ?: false
        val firstOrderParams = FirstOrderParams(
            isFirstOrder,
            orderId,
            statistics.daysSinceLastOrder(),
            cartMapModel
        )
        eventBus.post(firstOrderParams)
    }
}
