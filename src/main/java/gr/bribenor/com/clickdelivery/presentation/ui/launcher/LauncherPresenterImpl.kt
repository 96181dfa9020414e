/*
 * Holds launcher state (deeplink values, header view, the address seen at the last load) and
 * combines the launcher, address, notification, authentication and cart use cases to load launcher
 * content. setupDeeplinkParams stores the deeplink values; categorySlug is cleared after each
 * successful load, and the subscription mode and origin are cleared once consumeSubscriptionEvent
 * returns them. Each load records the selected address so hasChangedAddress can compare against it
 * later. The tooltip flag and component models live in the shared DeliveryCache rather than in
 * fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.launcher

import app.component.DomainNotification
import app.domain.result.ApiError
import app.location2.DomainLocation
import app.location2.LocationResultModel
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.tabs.TabsNavigationFragment
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.NotificationsUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase
import io.reactivex.rxjava3.core.Single
import subscription.SubscriptionType

class LauncherPresenterImpl(
    private val launcherUseCase: LauncherUseCase,
    private val addressUseCase: AddressUseCase,
    private val notificationUseCase: NotificationsUseCase,
    private val authenticationUseCase: AuthenticationUseCase,
    private val cartUseCase: CartUseCase,
    private val userManager: UserManager,
    private val memoryCache: DeliveryCache,
) : LauncherInteractor {


    /**
     * Deeplink category sent with the next launcher load and cleared once that load succeeds.
     */
    private var categorySlug: String? = null

    /**
     * Deeplink area whose slug scopes the launcher load; dropped when an address is selected at
     * load time.
     */
    private var area: DomainArea? = null

    private var tabIndex: TabsNavigationFragment.Tab = TabsNavigationFragment.Tab.DISCOVER

    /**
     * Raw subscription mode from a deeplink, sent with launcher loads and turned into an event by
     * consumeSubscriptionEvent.
     */
    private var subscriptionModeValue: String? = null

    /**
     * Origin returned with the subscription event and cleared together with subscriptionModeValue.
     */
    private var eventOrigin: String? = null

    /**
     * The selected address at the time the launcher data was last loaded, used to detect address changes.
     */
    private var selectedAddressCached: DomainAddress? = null

    /**
     * Header view identifier passed to the header data request.
     */
    private var view: String? = null


    /**
     * A missing cache entry counts as false, meaning the tooltip has not been shown yet.
     */
    private fun getAddressTooltipVisibility() =
        (memoryCache.get(DeliveryCache.CacheKey.FIRST_TIME_FOR_ADDRESS_TOOLTIP) ?: false) as Boolean

    private fun updateAddressTooltipVisibility(visible: Boolean = true) =
        memoryCache.set(DeliveryCache.CacheKey.FIRST_TIME_FOR_ADDRESS_TOOLTIP, visible)


    /**
     * Blacklisted uuids are filtered out of the results of getNotificationsObservable.
     */
    override fun blacklistNotification(uuid: String) {
        userManager.addNotificationToBlackList(uuid)
    }

    /**
     * With skipCheck false, returns true only while the cached flag is unset and then sets it, so
     * every later call returns false. With skipCheck true it returns false and leaves the cache
     * untouched.
     */
    override fun checkForAddressTooltip(skipCheck: Boolean): Boolean = if (!skipCheck) {
        if (!getAddressTooltipVisibility()) {
            updateAddressTooltipVisibility(true)
            true
        } else false

    } else false


    /**
     * Returns the type and origin, then clears both, so a second call returns null. When fromValue
     * yields null, nothing is cleared.
     */
    override fun consumeSubscriptionEvent(): Pair<SubscriptionType, String?>? {
        val subscriptionType = SubscriptionType.fromValue(subscriptionModeValue)
        return subscriptionType?.let {
            (subscriptionType to eventOrigin).apply {
                subscriptionModeValue = null
                eventOrigin = null

            }
        }
    }

    override fun detach() {
        super.detach()
    }

    override fun getArea(): DomainArea? = area

    /**
     * An absent cache entry gives an empty list.
     */
    override fun getComponentsDataModels(): List<ComponentDataModel> =
        (memoryCache.get(DeliveryCache.CacheKey.COMPONENT_DATA_MODELS, true) as List<ComponentDataModel>?)
            ?: emptyList()

    override fun getComponentsObservable(): Single<ApiError> =
        launcherUseCase.getComponentsObservable()

    override fun getHeaderNavigationComponents(): Single<ApiError> =
        launcherUseCase.getLauncherHeaderData(view)

    /**
     * Requests home-screen notifications for the current location, whose latitude and longitude
     * may be null, then unwraps the list and drops blacklisted uuids.
     */
    override fun getNotificationsObservable(): Single<List<DomainNotification>> =
        notificationUseCase.getNotifications(
            screen = DomainNotification.ScreenType.HOME,
            latitude = addressUseCase.location?.lat,
            longitude = addressUseCase.location?.long
        )
            .map(ComponentListMapper)
            .map { list -> list.filter { !userManager.isNotificationOnBlackList(it.uuid) } }


    /**
     * Null when no address is selected or the address has no shortened name; the label in the pair
     * may still be null.
     */
    override fun getSelectedAddressNameAndScope(withScope: Boolean): Pair<String, DomainAddress.Label?>? =
        cartUseCase.selectedAddress()?.let {

            it.addressShortened?.let { resolvedAddress ->
                resolvedAddress to it.label

            }
        }

    override fun hasCachedContent(): Boolean = launcherUseCase.hasCachedContent()

    /**
     * Checks whether the selected address differs from the one cached when the launcher data was last loaded.
     *
     */
    override fun hasChangedAddress(): Boolean {
        // False before any load has finished, while the cached value is null. After a load it
        // compares by equality, so a selection cleared to null afterwards counts as a change.
        return selectedAddressCached != null && selectedAddressCached != cartUseCase.selectedAddress()

    }

    /**
     * @return [Single] that will return a [Pair] containing the [LauncherUseCase.Destination] and [DomainLocation]
     */
    override fun loadLauncherDataAndCheckForNavigation(
        forceUpdate: Boolean,
        triggerLocationUpdate: Single<LocationResultModel>?
    ): Single<Pair<LauncherUseCase.Destination, DomainLocation?>> {
        // With a location trigger, the selected address is cleared when the location arrives,
        // before the launcher request. Without one, a result with a null location is used, so the
        // pair carries a null location.
        return (triggerLocationUpdate?.map {
            cartUseCase.setSelectedAddress(null) //clear the selected address before creating a new set of requests to api
            it
        } ?: Single.just(LocationResultModel(null))).let { locationResultSingle ->

            if (cartUseCase.selectedAddress() != null) {
                //reset data
                area = null
            }
            // The area check above runs when this method is called, but this flatMap runs on
            // subscription, so login state and deeplink fields are read at that later time.
            locationResultSingle.flatMap { locationResult ->
                launcherUseCase.getLauncherData(
                    userLogged = authenticationUseCase.isLoggedIn(),
                    forceUpdate = forceUpdate,
                    categorySlug = categorySlug,
                    areaSlug = area?.slug,
                    subscriptionModeValue = subscriptionModeValue
                ).map(LauncherDataMapper(locationResult))

            }.map {
                // Runs only on success. It records the address for hasChangedAddress and clears
                // categorySlug so the deeplink category applies to one load. On error neither step
                // happens.
                selectedAddressCached =
                    cartUseCase.selectedAddress() //fetch the selected address that may or not exist
                categorySlug = null //reset the category from deeplink data

                it
            }
        }
    }

    /**
     * Each call overwrites every stored deeplink value, including with null.
     */
    override fun setupDeeplinkParams(
        area: DomainArea?,
        categorySlug: String?,
        tabIndex: TabsNavigationFragment.Tab,
        subscriptionModeValue: String?,
        eventOrigin: String?,
    ) {
        this.area = area
        this.categorySlug = categorySlug
        this.tabIndex = tabIndex
        this.subscriptionModeValue = subscriptionModeValue
        this.eventOrigin = eventOrigin
    }

    override fun setupHeaderRequestView(view: String?) {
        this.view = view
    }

    override fun shouldRefreshContents(): Boolean = launcherUseCase.getShouldRefreshData()

    /**
     * Sets the use case's refresh flag, which shouldRefreshContents reads back.
     */
    override fun updateShouldRefreshData() {
        launcherUseCase.setShouldRefreshData(true)
    }
}
