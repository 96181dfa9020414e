/*
 * Decides which screen the app opens at launch and keeps the launcher's offer components in the
 * shared in-memory cache. getLauncherData (RxJava) and getLauncherDataSuspend (coroutines) choose
 * a location source: the cart's selected address, then an area slug, then the logged-in user's
 * first saved address. They then fetch components through loadComponentsForAddress or its suspend
 * twin, which store the result under COMPONENTS and clear the refresh flag. The other methods read
 * that cache and track address changes between pausedActivity and addressHasChanged. They also add
 * or remove the change-address tooltip id in a stored list.
 */
package com.bribenor.domain.usecase

import app.component.OfferComponent
import app.domain.result.ApiError
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.cache.DeliveryCache.CacheKey
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.repository.LauncherRepository
import com.bribenor.domain.repository.ResettableStore
import com.bribenor.domain.repository.StorageRepository
import com.bribenor.domain.usecase.address.AddressUseCase
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LauncherUseCase(
    private val memoryCache: DeliveryCache,
    private val launcherRepository: LauncherRepository,
    private val cartUseCase: CartUseCase,
    private val addressUseCase: AddressUseCase,
    private val jalnetecManagerRepository: ResettableStore,
    private val storageRepository: StorageRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    enum class Destination {
        USER_AUTHENTICATION,
        ADD_ADDRESS,
        LAUNCHER,
        SUBSCRIPTION
    }

    /**
     * Address captured by pausedActivity; it stays null until the first pause, so
     * addressHasChanged returns false before then.
     */
    private var selectedAddressCached: DomainAddress? = null
    /**
     * Set at construction and reset on each pause; shouldRefreshAddress measures elapsed time from
     * this value.
     */
    private var lastRefreshMillis = System.currentTimeMillis()

    fun addressHasChanged(): Boolean = selectedAddressCached != null && selectedAddressCached != cartUseCase.selectedAddress()

    fun pausedActivity() {
        selectedAddressCached = cartUseCase.selectedAddress()
        lastRefreshMillis = System.currentTimeMillis()
    }

    /**
     * Never emits an error: a missing COMPONENTS entry becomes a coded error value inside a
     * successful Single.
     */
    fun getComponentsObservable(): Single<ApiError> {
        val components = memoryCache.get<OfferComponent>(CacheKey.COMPONENTS)

        val result = if (components != null) {
            ApiError.ApiPayloadError(components)
        } else {
            ApiError.ApiCodedError("error_empty_data")
        }

        return Single.just(result)
    }

    fun getLauncherData(
        userLogged: Boolean,
        forceUpdate: Boolean,
        categorySlug: String? = null,
        areaSlug: String? = null,
        subscriptionModeValue: String? = null,
    ): Single<Destination> {
        val receivedAddress = cartUseCase.selectedAddress()

        // Branch order matters: a cart address wins over areaSlug, and login state is checked only
        // when both are absent. For example, a logged-out user with an areaSlug still gets
        // components loaded and lands on LAUNCHER or SUBSCRIPTION.
        return when {
            receivedAddress != null ->
                loadComponentsForAddress(receivedAddress, categorySlug = categorySlug, forceUpdate = forceUpdate, subscriptionModeValue = subscriptionModeValue)
            areaSlug != null ->
                loadComponentsForAddress(areaSlug = areaSlug, categorySlug = categorySlug, forceUpdate = forceUpdate, subscriptionModeValue = subscriptionModeValue)
            userLogged -> addressUseCase.getAddressList().flatMap { addresses ->
                if (addresses.isEmpty()) {
                    // No saved addresses, so any stale list under ADDRESSES is dropped before
                    // asking the user to add one.
                    memoryCache.remove(CacheKey.ADDRESSES)
                    Single.just(Destination.ADD_ADDRESS)
                } else {
                    memoryCache[CacheKey.ADDRESSES] = addresses
                    val firstAddress = addresses.first()
                    // Selecting the first address means the next launch takes the cart-address
                    // branch; the load below forces an update because this address is new.
                    cartUseCase.setSelectedAddress(firstAddress)
                    loadComponentsForAddress(
                        address = firstAddress,
                        categorySlug = categorySlug,
                        forceUpdate = true,
                        subscriptionModeValue = subscriptionModeValue
                    )
                }
            }
            else -> {
                memoryCache.remove(CacheKey.ADDRESSES)
                Single.just(Destination.USER_AUTHENTICATION)
            }
        }
    }

    suspend fun getLauncherDataSuspend(
        userLogged: Boolean,
        forceUpdate: Boolean,
        categorySlug: String? = null,
        areaSlug: String? = null,
        deeplinkParameters: Map<String, Any>? = null,
    ): LauncherUseCase.Destination = withContext(dispatcher) {
        val receivedAddress = cartUseCase.selectedAddress()

        // Same precedence as getLauncherData, but this path has no subscription mode and forwards
        // deeplinkParameters to the repository instead.
        return@withContext when {
            receivedAddress != null -> {
                loadComponentsForAddressSuspend(address = receivedAddress, categorySlug = categorySlug, forceUpdate = forceUpdate, deeplinkParameters = deeplinkParameters)
            }

            areaSlug != null -> {
                loadComponentsForAddressSuspend(areaSlug = areaSlug, categorySlug = categorySlug, forceUpdate = forceUpdate, deeplinkParameters = deeplinkParameters)
            }

            !userLogged -> {
                memoryCache.remove(CacheKey.ADDRESSES)
                LauncherUseCase.Destination.USER_AUTHENTICATION
            }

            else -> {
                // Any exception from this fetch propagates to the caller of
                // getLauncherDataSuspend.
                val addresses = addressUseCase.getAddressListSuspend()

                if (addresses.isEmpty()) {
                    memoryCache.remove(CacheKey.ADDRESSES)
                    LauncherUseCase.Destination.ADD_ADDRESS
                } else {
                    memoryCache[CacheKey.ADDRESSES] = addresses
                    val firstAddress = addresses.first()
                    cartUseCase.setSelectedAddress(firstAddress)
                    loadComponentsForAddressSuspend(address = firstAddress, categorySlug = categorySlug, forceUpdate = true, deeplinkParameters = deeplinkParameters)
                }
            }
        }
    }

    private fun loadComponentsForAddress(
        address: DomainAddress? = null,
        areaSlug: String? = null,
        categorySlug: String? = null,
        forceUpdate: Boolean = true,
        subscriptionModeValue: String? = null,
    ): Single<Destination> {
        // A subscription mode sends the user to the subscription screen instead of the launcher
        val responseUseCase = if (subscriptionModeValue == null) Destination.LAUNCHER else Destination.SUBSCRIPTION

        // With forceUpdate false, any non-null cached COMPONENTS skips the request, and the state
        // reset and refresh flag are left untouched.
        if (!forceUpdate && memoryCache.get<Any>(CacheKey.COMPONENTS) != null) {
            return Single.just(responseUseCase)
        }

        // Runs when this method is called, before the request is subscribed, so the reset happens
        // even if the request later fails.
        jalnetecManagerRepository.resetLauncherState()

        // Failures become a coded error value, and NavigationSingleMapper turns every outcome into
        // responseUseCase, so the caller navigates even when loading failed.
        return launcherRepository
            .getLauncherComponents(
                address?.latitude,
                address?.longitude,
                addressUseCase.location?.lat,
                addressUseCase.location?.long,
                areaSlug,
                categorySlug
            )
            .doOnSuccess WHEN@
            {

                // When data is null, the cache and the refresh flag keep their previous values.
                val components = it.data as OfferComponent?
                    ?: return@WHEN

                setComponents(components)
                setShouldRefreshData(false)
            }
            .onErrorReturn { ApiError.ApiCodedError("error_empty_data", it.message) }
            .flatMap(NavigationSingleMapper(responseUseCase))
    }

    private suspend fun loadComponentsForAddressSuspend(
        address: DomainAddress? = null,
        areaSlug: String? = null,
        categorySlug: String? = null,
        forceUpdate: Boolean = true,
        deeplinkParameters: Map<String, Any>? = null,
    ): LauncherUseCase.Destination = withContext(dispatcher) {
        // Always LAUNCHER; a null result from the repository still returns it, only without
        // updating the cache.
        val destination = LauncherUseCase.Destination.LAUNCHER

        if (!forceUpdate && memoryCache.get<Any>(CacheKey.COMPONENTS) != null) {
            return@withContext destination
        }

        jalnetecManagerRepository.resetLauncherState()

        val components = launcherRepository.getLauncherComponentsSuspend(
            address?.latitude,
            address?.longitude,
            addressUseCase.location?.lat,
            addressUseCase.location?.long,
            areaSlug,
            categorySlug,
            deeplinkParameters
        )

        if (components != null) {
            setComponents(components)
            setShouldRefreshData(false)
        }

        return@withContext destination
    }

    private fun setComponents(component: OfferComponent) {
        memoryCache[CacheKey.COMPONENTS] = component
        memoryCache.remove(CacheKey.COMPONENT_DATA_MODELS)
    }

    fun getLauncherHeaderData(areaSlug: String?): Single<ApiError> {
        val address = cartUseCase.selectedAddress()
        return launcherRepository.getLauncherHeaderComponents(address?.latitude, address?.longitude, areaSlug)
    }

    /**
     * Read-once: the flag is removed after reading, so a second call returns false until
     * setShouldRefreshData runs again. A missing entry also reads as false.
     */
    fun getShouldRefreshData(): Boolean {
        val cacheKey = CacheKey.SHOULD_REFRESH_LAUNCHER

        return (memoryCache.get<Boolean>(cacheKey) ?: false).also {
            memoryCache.remove(cacheKey)
        }
    }

    fun hasCachedContent(): Boolean {
        val shouldRefresh = memoryCache.get<Boolean>(CacheKey.SHOULD_REFRESH_LAUNCHER)
        val components = memoryCache.get<OfferComponent>(CacheKey.COMPONENTS)

        // True only when components are cached and the refresh flag is absent or false; unlike
        // getShouldRefreshData, this check leaves the flag in place.
        return (shouldRefresh == null || !shouldRefresh) && (components != null)
    }

    fun setShouldRefreshData(shouldRefresh: Boolean) {
        memoryCache[CacheKey.SHOULD_REFRESH_LAUNCHER] = shouldRefresh
    }

    fun clearSession() {
        // Empties every cache entry, components and addresses included, before the tooltip id is
        // removed from storage.
        memoryCache.clear()
        clearAddressChangeTooltip()
    }

    fun saveAddressChangeTooltip() {
        // A missing stored list is treated as empty.
        val id = storageRepository.loadObjectData("pref_component_already_shown_tooltip_ids", object : TypeToken<List<String>>() {}) ?: emptyList()
        val mutable = id.toMutableList()

        mutable.add(CHANGE_ADDRESS_TOOLTIP_UUID)
        // Stored without duplicates
        storageRepository.saveObjectData("pref_component_already_shown_tooltip_ids", mutable.toSet().toList())
    }

    fun clearAddressChangeTooltip() {
        val id = storageRepository.loadObjectData("pref_component_already_shown_tooltip_ids", object : TypeToken<List<String>>() {}) ?: emptyList()

        // Rewrites the stored list even when the id was not in it.
        storageRepository.saveObjectData("pref_component_already_shown_tooltip_ids", id.filter { it != CHANGE_ADDRESS_TOOLTIP_UUID })
    }

    fun shouldRefreshAddress(refreshIntervalMillis: Int): Boolean {
        // Example: with a 60000 ms interval and 30000 ms since the last pause, this returns true
        // only if the cart has no selected address; after 60000 ms or more it returns true
        // regardless.
        return if (System.currentTimeMillis() - lastRefreshMillis >= refreshIntervalMillis) {
            true
        } else {
            cartUseCase.selectedAddress() == null
        }
    }

    companion object {
        const val CHANGE_ADDRESS_TOOLTIP_UUID = "change_address_tooltip_uuid"
    }
}
