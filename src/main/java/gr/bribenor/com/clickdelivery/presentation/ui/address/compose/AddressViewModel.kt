/*
 * Drives the address screens: at construction it reads an AddressAction and event origin from
 * saved state and turns them into the first destination stored in UiState. After that,
 * processIntent maps each UiIntent to state changes (loading flag, error drawer) or to one-shot
 * AddressUiEvents that the host collects for navigation, results, refreshes and starting or
 * stopping location updates. Addresses and region name lists reach destinations as Gson JSON
 * strings. Cart selection and the viewed shop's serving flag are written through CartUseCase, and
 * tracking goes through AddressEventTracker. The stored action decides how a confirmed or selected
 * address is finished, so onAddressConfirmed and handleAddressSelected branch on it.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.address.activity.AddressAction
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.delegate.AddressEventTracker
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiError
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiIntent
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavigationCache
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.RegionType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.location2.DomainLocation
import timber.log.Timber

class AddressViewModel(
    private val addressUseCase: AddressUseCase,
    private val userUseCase: UserUseCase,
    private val cartUseCase: CartUseCase,
    private val addressTrackingDelegate: AddressEventTracker,
    private val memoryCache: DeliveryCache,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * All fields have defaults, so UiState() is the idle state; initialNavigation is filled once
     * in init and is null when the action maps to no destination.
     */
    data class UiState(
        val loading: Boolean = false,
        val errorDrawer: UiError? = null,
        val initialNavigation: NavArg? = null,
    )

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * One-shot events for the host. In SetResult, shouldFinish tells whether the screen should
     * close after taking the address, which may be null.
     */
    sealed interface AddressUiEvent {
        data class Navigation(val value: NavArg, val singleTop: Boolean = true) : AddressUiEvent
        data class SetResult(val address: DomainAddress?, val shouldFinish: Boolean) : AddressUiEvent
        data class UpdateEditedAddress(val address: DomainAddress) : AddressUiEvent
        data object Refresh : AddressUiEvent
        data object RefreshCachedAddresses : AddressUiEvent
        data object UserProfile : AddressUiEvent
        data object ExploreShops : AddressUiEvent
        data object StartLocationUpdates : AddressUiEvent
        data object StopLocationUpdates : AddressUiEvent
    }

    /**
     * Built with no replay and no buffer, so an event emitted while nothing collects is dropped,
     * not replayed to a later collector.
     */
    private val _uiEvent: MutableSharedFlow<AddressUiEvent> = MutableSharedFlow()
    override val uiEvent: SharedFlow<AddressUiEvent> = _uiEvent.asSharedFlow()

    /**
     * Stays Unknown when saved state has no action. For Unknown, onAddressConfirmed falls through
     * to setResult and handleAddressSelected does nothing.
     */
    private var action: AddressAction = AddressAction.Unknown
    private var eventOrigin: String = ""
    /**
     * Only an Edit action sets this, inside initialNavigation. It is then carried into the Map,
     * Verification and EditMapPin args and chooses which refresh event refreshAddresses sends.
     */
    var checkoutFlow = false
        private set

    /**
     * Lists the single NavigationCache key that onDeliveryAddressClicked passes to setComplexData.
     */
    override val complexDataKeys: Set<NavigationCache.Key> = setOf(

        ADDRESSES_NAVIGATION_KEY
    )

    /**
     * eventOrigin must be read before initialNavigation runs, because the Add, Confirm and Select
     * destinations embed it.
     */
    init {
        action = savedStateHandle["action"] ?: AddressAction.Unknown
        eventOrigin = savedStateHandle["event_origin"] ?: ""
        val arg = initialNavigation(action)
        _uiState.update { it.copy(initialNavigation = arg) }
    }

    /**
     * Checks the action kinds in turn and returns null for Unknown or when serialization fails.
     * Confirm reads checkoutFlow before anything could set it, because only the Edit branch writes
     * it. For example, Select with a null shopId while a non-chain shop with id 42 is viewed gives
     * List(42).
     */
    private fun initialNavigation(action: AddressAction?): NavArg? {
        action?.let { this.action = it }
        if (action == AddressAction.List) {
            return NavArg.Address.List()
        }
        if (action is AddressAction.Add) {
            return NavArg.Address.Add(action.showBackButton, eventOrigin)
        }
        if (action is AddressAction.Edit) {
            // A null address and a Gson exception both end in null, which returns null early and
            // leaves checkoutFlow false.
            val addressStr = action.address?.let {
                try {
                    Gson().toJson(it)
                } catch (e: Exception) {
                    null
                }
            } ?: return null
            checkoutFlow = action.checkoutFlow
            return NavArg.Address.Details(addressStr, action.showEditPin, checkoutFlow)
        }
        if (action is AddressAction.Confirm) {
            val addressStr = try {
                Gson().toJson(action.address)
            } catch (e: Exception) {
                null
            } ?: return null
            // Passes true in the position that onAddressAdded fills with addVerbose.
            return NavArg.Address.Map(addressStr, true, checkoutFlow, eventOrigin)
        }
        if (action is AddressAction.EditPin) {
            val addressStr = try {
                Gson().toJson(action.address)
            } catch (e: Exception) {
                null
            } ?: return null
            return NavArg.Address.EditMapPin(addressStr)
        }
        if (action is AddressAction.Select) {
            // A logged-out user is sent to add an address instead of the list.
            if (!userUseCase.isUserLoggedIn()) {
                return NavArg.Address.Add(true, eventOrigin)
            }
            // The takeIf keeps shopId unchanged and only lets the elvis fall back when it is null.
            // The fallback can be -1.
            val shopId = action.shopId.takeIf { it != null } ?: getDefaultShopId()
            return NavArg.Address.List(shopId)
        }
        return null
    }

    /**
     * Dispatches on the intent's type. A UiIntent matching none of these branches does nothing. A
     * manually added address passes addVerbose = false, while onLocationDetected passes true.
     */
    override fun processIntent(intent: UiIntent) {
        when (intent) {
            is LocationDetected -> onLocationDetected(intent.location)
            is LocationDetectionError -> onLocationDetectionError()
            is ErrorDrawerDismissed -> onErrorDrawerDismissed()

            is AddressAdded -> onAddressAdded(intent.address, addVerbose = false)
            is AddressEdit -> onAddressEdit(intent.address)
            is AddressConfirmed -> onAddressConfirmed(intent.address)
            is AddressVerified -> onAddressVerified(intent.address)
            is AddressSelected -> onAddressSelected(intent.address, intent.position)
            is AddressSaved -> onAddressSaved(intent.address)

            is LoadingDismissed -> onLoadingDismissed()

            is DetectLocationClicked -> onDetectLocationClicked()
            is EditAddressClicked -> onEditAddressClicked(intent.address)
            is SelectCityClicked -> onSelectCityClicked()
            is SelectAreaClicked -> onSelectAreaClicked(intent.city)
            is AddAddressClicked -> onAddAddressClicked()
            is EditPinClicked -> onEditPinClicked(intent.address)

            is UserProfileClicked -> onUserProfileClicked()
            is DeliveryAddressClicked -> onDeliveryAddressClicked()
        }
    }

    private fun emitLoadingState(isLoading: Boolean) {
        _uiState.update { it.copy(loading = isLoading) }
    }

    /**
     * Each event gets its own coroutine in viewModelScope, so callers need not suspend and pending
     * emissions are cancelled when the ViewModel is cleared.
     */
    private fun emitUiEvent(event: AddressUiEvent) {
        viewModelScope.launch { _uiEvent.emit(event) }
    }

    /**
     * The loading flag is cleared on both outcomes. Only city names go into the JSON array, which
     * falls back to "[]" if Gson throws. A failure is only logged: no error drawer is shown and no
     * navigation happens.
     */
    private fun onSelectCityClicked() {
        viewModelScope.launch {
            emitLoadingState(true)
            addressUseCase.getCities().onSuccess {
                emitLoadingState(false)
                val json = try {
                    Gson().toJson(it.map { city -> city.name })
                } catch (e: Exception) {
                    null
                } ?: "[]"
                emitUiEvent(AddressUiEvent.Navigation(NavArg.Address.RegionSelect(RegionType.CITY, json)))
            }.onFailure {
                emitLoadingState(false)
                Timber.e(it)
            }
        }
    }

    /**
     * Works like onSelectCityClicked for the areas of the given city, but navigates with singleTop
     * = false.
     */
    private fun onSelectAreaClicked(city: String) {
        viewModelScope.launch {
            emitLoadingState(true)
            addressUseCase.getAreasByCityName(city).onSuccess {
                emitLoadingState(false)
                val json = try {
                    Gson().toJson(it.map { area -> area.name })
                } catch (e: Exception) {
                    null
                } ?: "[]"
                emitUiEvent(
                    AddressUiEvent.Navigation(NavArg.Address.RegionSelect(RegionType.AREA, json), singleTop = false)
                )
            }.onFailure {
                emitLoadingState(false)
                Timber.e(it)
            }
        }
    }

    /**
     * Loading stays on until the host reports back through LocationDetected or
     * LocationDetectionError, or until LoadingDismissed clears it and stops the updates.
     */
    private fun onDetectLocationClicked() {
        emitLoadingState(true)
        emitUiEvent(AddressUiEvent.StartLocationUpdates)
    }

    /**
     * If serialization fails, the click is silently dropped.
     */
    private fun onEditAddressClicked(address: DomainAddress) {
        val json = try {
            Gson().toJson(address)
        } catch (e: Exception) {
            null
        } ?: return
        emitUiEvent(AddressUiEvent.Navigation(NavArg.Address.Details(json, true)))
    }

    private fun onAddAddressClicked() {
        emitUiEvent(AddressUiEvent.Navigation(NavArg.Address.Add(true, eventOrigin)))
    }

    /**
     * Reuses the verified-address path, which opens EditMapPin with the current checkoutFlow.
     */
    private fun onEditPinClicked(address: DomainAddress) {
        onAddressVerified(address)
    }

    private fun onUserProfileClicked() {
        emitUiEvent(AddressUiEvent.UserProfile)
    }

    private fun onLoadingDismissed() {
        emitLoadingState(false)
        emitUiEvent(AddressUiEvent.StopLocationUpdates)
    }

    private fun onErrorDrawerDismissed() {
        _uiState.update { it.copy(errorDrawer = null) }
    }

    /**
     * Handles both a null location and a failed address lookup. It turns off loading and shows the
     * fixed title and message drawer, and it logs only when a throwable is given.
     */
    private fun onLocationDetectionError(throwable: Throwable? = null) {
        throwable?.let { Timber.e(it) }
        _uiState.update {
            it.copy(
                loading = false,
                errorDrawer = UiError(StringResourceIds.deep_link_unknown_web_uri_title, StringResourceIds.geolocation_failure_message),
            )
        }
    }

    /**
     * A null location shows the error without starting a coroutine. On success, loading is cleared
     * before the tracking events are posted and before navigating with addVerbose = true. On
     * failure, onLocationDetectionError clears loading.
     */
    private fun onLocationDetected(location: DomainLocation?) {
        if (location == null) {
            onLocationDetectionError()
            return
        }
        viewModelScope.launch {
            addressUseCase.resolveAddressFromLocation(location)
                .onSuccess { address ->
                    emitLoadingState(false)
                    addressTrackingDelegate.postAddressTrackingEvents(address, checkoutFlow)
                    onAddressAdded(address, addVerbose = true)
                }
                .onFailure {
                    addressTrackingDelegate.postGeolocationTrackingEvent(it, location, eventOrigin)
                    onLocationDetectionError(it)
                }
        }
    }

    /**
     * Map is chosen only when the address is non-null, serializes, and isValid is true. In every
     * other case it falls back to Verification, whose JSON may be null. For example, a null
     * address gives Verification(null, checkoutFlow, eventOrigin).
     */
    private fun onAddressAdded(address: DomainAddress?, addVerbose: Boolean) {
        val json = if (address != null) { try { Gson().toJson(address) } catch (e: Exception) { null } } else null
        val navArg = if (json != null && address != null && address.isValid) {
            NavArg.Address.Map(json, addVerbose, checkoutFlow, eventOrigin)
        } else {
            NavArg.Address.Verification(json, checkoutFlow, eventOrigin)
        }
        emitUiEvent(AddressUiEvent.Navigation(navArg))
    }

    /**
     * Always goes to Verification, even when serialization failed and the JSON is null.
     */
    private fun onAddressEdit(address: DomainAddress) {
        val json = try { Gson().toJson(address) } catch (e: Exception) { null }
        emitUiEvent(AddressUiEvent.Navigation(NavArg.Address.Verification(json, checkoutFlow, eventOrigin)))
    }

    /**
     * Add, Select and Confirm finish through handleAddressSelected with position -1. List only
     * refreshes, Edit depends on checkoutFlow, and anything else returns the address through
     * setResult.
     */
    private fun onAddressConfirmed(address: DomainAddress) {
        when (action) {
            is AddressAction.Add, is AddressAction.Select, is AddressAction.Confirm -> handleAddressSelected(address)
            AddressAction.List -> refreshAddresses()
            is AddressAction.Edit -> handleAddressConfirmedFromEditAction(address)
            else -> setResult(address)
        }
    }

    /**
     * A serialization failure drops the navigation.
     */
    private fun onAddressVerified(address: DomainAddress) {
        val json = try { Gson().toJson(address) } catch (e: Exception) { null } ?: return
        emitUiEvent(AddressUiEvent.Navigation(NavArg.Address.EditMapPin(json, checkoutFlow)))
    }

    /**
     * The list position is used only by the Edit branch of handleAddressSelected, for tracking.
     */
    private fun onAddressSelected(address: DomainAddress, position: Int) {
        handleAddressSelected(address, position)
    }

    /**
     * The cart's selected address is replaced only when it exists and has the same id as the saved
     * one. That call passes false, whereas updateAddress passes true.
     */
    private fun onAddressSaved(address: DomainAddress) {
        val selectedAddressId = cartUseCase.selectedAddress()?.id
        if (selectedAddressId != null && selectedAddressId == address.id) {
            cartUseCase.setSelectedAddress(address, false)
        }
        // An Edit action closes with the saved address. Any other action keeps the screen open and
        // only updates the edited address.
        if (action is AddressAction.Edit) {
            emitUiEvent(AddressUiEvent.SetResult(address, shouldFinish = true))
        } else {
            emitUiEvent(AddressUiEvent.UpdateEditedAddress(address))
        }
    }

    /**
     * In checkout, the flag in DeliveryCache marks the launcher's addresses for refresh, and
     * because checkoutFlow is true the refresh event is RefreshCachedAddresses. Outside checkout,
     * setResult emits nothing for a logged-out user.
     */
    private fun handleAddressConfirmedFromEditAction(address: DomainAddress) {
        if (checkoutFlow) {
            memoryCache.set(DeliveryCache.CacheKey.SHOULD_REFRESH_LAUNCHER_ADDRESSES, true)
            refreshAddresses()
        } else {
            setResult(address)
        }
    }

    /**
     * Does nothing unless a viewed shop with info exists. The fetched list goes into the
     * navigation cache under ADDRESSES_NAVIGATION_KEY and only the key travels in CachedList, with
     * a message id chosen by whether the shop is a chain. A failure is only logged.
     */
    private fun onDeliveryAddressClicked() {
        val shop = cartUseCase.getViewingShop()?.info ?: return
        viewModelScope.launch {
            emitLoadingState(true)
            addressUseCase.getAddressListByShopId(shop.id, true)
                .onSuccess {
                    emitLoadingState(false)
                    setComplexData(ADDRESSES_NAVIGATION_KEY, it)
                    emitUiEvent(AddressUiEvent.Navigation(
                        NavArg.Address.CachedList(
                            ADDRESSES_NAVIGATION_KEY,
                            if (shop.isChainModel()) StringResourceIds.cart_restaurant_chain_not_served
                            else StringResourceIds.address_is_not_serving,
                        )
                    ))
                }
                .onFailure {
                    emitLoadingState(false)
                    Timber.e(it)
                }
        }
    }

    private fun refreshAddresses() {
        emitUiEvent(if (checkoutFlow) AddressUiEvent.RefreshCachedAddresses else AddressUiEvent.Refresh)
    }

    /**
     * For a logged-out user no result is sent and the screen stays open.
     */
    private fun setResult(address: DomainAddress?) {
        if (userUseCase.isUserLoggedIn()) {
            emitUiEvent(AddressUiEvent.SetResult(address, shouldFinish = true))
        }
    }

    /**
     * position defaults to -1 when the call comes from onAddressConfirmed. For Confirm, both safe
     * casts to Add yield null, so Confirm always ends with SetResult. The shopProfileFlow branch
     * marks the viewed shop not serving, because isShopServing(null) is false.
     */
    private fun handleAddressSelected(address: DomainAddress, position: Int = -1) {
        when (action) {
            is AddressAction.Add, is AddressAction.Confirm -> {
                updateAddress(address, updateDrawers = false)
                if ((action as? AddressAction.Add)?.navigateToExploreShops == true) {
                    emitUiEvent(AddressUiEvent.ExploreShops)
                } else {
                    if ((action as? AddressAction.Add)?.shopProfileFlow == true) {
                        updateServingShop(null, isServing = false)
                    }
                    emitUiEvent(AddressUiEvent.SetResult(address, shouldFinish = true))
                }
            }
            // Selects the address in the cart, then opens shop exploration without returning a
            // result.
            AddressAction.List -> {
                updateAddress(address, updateDrawers = false)
                emitUiEvent(AddressUiEvent.ExploreShops)
            }
            is AddressAction.Select -> {
                // With updateDrawers true, SetResult(address, shouldFinish = false) is emitted
                // before the cart is updated, and the SetResult(null, true) below then closes the
                // screen.
                updateAddress(address, updateDrawers = true)
                // For example, with a null shopId, a viewed non-chain shop with id 42 and
                // address.isServed true, isShopServing(42) is true, so serving is set true. A
                // viewed chain shop gives -1 and therefore false.
                updateServingShop((action as AddressAction.Select).shopId.takeIf { it != null } ?: getDefaultShopId(), isServing = address.isServed)
                emitUiEvent(AddressUiEvent.SetResult(null, shouldFinish = true))
            }
            is AddressAction.Edit -> {
                // An Edit selection is tracked with its list position and returned without
                // changing the cart's selected address.
                addressTrackingDelegate.postAddressSelectedEvent(address, position)
                emitUiEvent(AddressUiEvent.SetResult(address, shouldFinish = true))
            }
            else -> Unit
        }
    }

    private fun updateAddress(address: DomainAddress, updateDrawers: Boolean) {
        if (updateDrawers) {
            emitUiEvent(AddressUiEvent.SetResult(address, shouldFinish = false))
        }
        cartUseCase.setSelectedAddress(address, true)
    }

    /**
     * The shop counts as serving only when isShopServing and the address's serving flag are both
     * true. The refresh tracking event is posted either way.
     */
    private fun updateServingShop(shopId: Long?, isServing: Boolean) {
        val shopServing = isShopServing(shopId)
        cartUseCase.setViewingShopServing(shopServing && isServing)
        addressTrackingDelegate.postShopRefreshAfterAddressAddressUpdatedEvent()
    }

    // A missing shop id counts as -1, i.e. no shop.
    private fun isShopServing(shopId: Long?): Boolean =
        cartUseCase.getViewingShop() != null && (shopId ?: -1L) != -1L

    // -1 when no shop is viewed or the viewed shop is a chain.
    private fun getDefaultShopId(): Long {
        val viewingShop = cartUseCase.getViewingShop()
        return if (viewingShop == null || viewingShop.info == null || viewingShop.info!!.isChainModel()) -1L
               else viewingShop.info!!.id
    }

    companion object {
        /**
         * This one key is shared by complexDataKeys and onDeliveryAddressClicked, so the stored
         * list and the CachedList argument refer to the same entry.
         */
        private val ADDRESSES_NAVIGATION_KEY = NavigationCache.Key.ADDRESSES
    }
}
