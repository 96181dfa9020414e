/*
 * Backs the saved-address list screen: it loads addresses for an optional shop id, holds them in
 * two parallel lists and turns user intents into state changes, one-shot navigation events and
 * analytics posts. Loading fills the domain list first and then mirrors it into a Compose snapshot
 * list, which is what the UI state exposes and what SwipeHandler mutates. Deletion removes the row
 * from both lists before the remote call. Success triggers cleanup of the cart selection, caches
 * and vendor search data. Failure reloads the list and shows the error drawer.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.list

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.bribenor.domain.cache.DeliveryCache
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.usecase.CartUseCase
import com.bribenor.domain.usecase.LauncherUseCase
import com.bribenor.domain.usecase.ShopSearchRepository
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.compose.composable.swipeable.SwipeHandler
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiIntent
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.tracker.AddressDeliveryEvent
import gr.bribenor.com.clickdelivery.tracker.AddressScreenParams
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeParams
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import mappers.toComposeListAddress
import app.compose.address.ComposeListAddress
import timber.log.Timber

/**
 * Reads its navigation arguments in init, so the first load starts as soon as the view model is
 * constructed.
 */
class AddressListViewModel(
    private val addressUseCase: AddressUseCase,
    private val cartUseCase: CartUseCase,
    private val searchUseCase: ShopSearchRepository,
    private val memoryCache: DeliveryCache,
    private val launcherUseCase: LauncherUseCase,
    private val eventBus: EventBus,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(savedStateHandle) {

    /**
     * Loading, empty and success states each replace the whole value, so their flags never carry
     * over; smaller toggles use update with copy.
     */
    private var _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * A shared flow with no replay: an event emitted while nothing is collecting is lost rather
     * than delivered later.
     */
    private var _uiEvent = MutableSharedFlow<AddressUiEvent>()
    override val uiEvent: SharedFlow<AddressUiEvent> = _uiEvent.asSharedFlow()

    /**
     * DeleteCancelled reuses the confirmation emitter with null, which closes the confirmation
     * drawer.
     */
    override fun processIntent(intent: UiIntent) {
        when (intent) {
            is ItemClicked -> onItemClicked(intent.id)
            is EditClicked -> onEditClicked(intent.id)
            is DeleteClicked -> onDeleteClicked(intent.id)
            is DeleteConfirmed -> onDeleteConfirmed(intent.id)
            is DeleteCancelled -> emitAddressDeleteConfirmationState(null)
            is SwipeStarted -> onSwipeStarted(intent.id)
            is SwipeEnded -> onSwipeEnded(intent.id)
            is RefreshRequested -> refreshAddressList()
            is EditAddress -> updateEditedAddress(intent.address)
            is ErrorDismissed -> dismissErrorState()
            is SettingsClicked -> onSettingsClicked(intent.id)
        }
    }

    // Data
    private var domainAddresses: MutableList<DomainAddress> = mutableListOf()
    /**
     * Only mutated in place (clear, addAll, set, removeIf), so SwipeHandler and any published
     * UiState keep pointing at this same instance.
     */
    private var _addresses: SnapshotStateList<ComposeListAddress> = mutableStateListOf()
    private val swipeHandler = SwipeHandler(_addresses)

    /**
     * Null means no shop filter; getInServingMode derives the serving flag from it.
     */
    private var shopId: Long? = null

    init {
        // Decodes the typed route arguments from the saved state.
        handleArguments(savedStateHandle.toRoute<NavArg.Address.List>())
    }

    private fun handleArguments(args: NavArg.Address.List) {
        // -1 is treated like an absent id; for example, shopId -1 becomes null, so the list is
        // unfiltered and inServingMode is false.
        shopId = args.shopId?.takeIf { it != -1L }
        handleAddresses(shopId)
    }

    // UI Event Handlers
    private fun onItemClicked(id: Long) {
        // Looks in the domain list, since events need the full DomainAddress; an id not found
        // there opens the error drawer instead.
        val domainAddress = domainAddresses.firstOrNull { it.id == id }
        if (domainAddress != null) {
            emitAddressSelectedEvent(domainAddress)
            postAddressClickedEvent(domainAddress)
        } else {
            emitErrorDialogState()
        }
    }

    private fun onEditClicked(id: Long) {
        val selectedAddress = domainAddresses.firstOrNull { it.id == id }
        // An id that is not in the list is ignored without feedback.
        selectedAddress?.let {
            postAddressEditEvent(it)
            emitEditAddressEvent(it)
        }
    }

    private fun onDeleteClicked(id: Long) {
        // The confirmation drawer opens only for an id that is still in the list; its id later
        // comes back in DeleteConfirmed.
        val filtered = domainAddresses.any { it.id == id }
        if (filtered) {
            postAddressDeleteClickedEvent()
            emitAddressDeleteConfirmationState(id)
        }
    }

    /**
     * Swipe state is kept by SwipeHandler on the shared snapshot list, not in UiState.
     */
    private fun onSwipeStarted(id: Long) {
        swipeHandler.onSwipeStarted(id)
    }

    private fun onSwipeEnded(id: Long) {
        swipeHandler.onSwipeEnded(id)
    }

    private fun onSettingsClicked(id: Long) {
        // The settings button toggles the same swipe state that a gesture would set.
        swipeHandler.onToggleSwipeState(id)
    }

    private fun dismissErrorState() {
        _uiState.update { it.copy(errorDrawer = false) }
    }

    private fun onDeleteConfirmed(id: Long) {
        // Removes the row at once; the remote delete follows inside deleteAddressLocally.
        deleteAddressLocally(id)
    }

    private fun emitAddressDeleteConfirmationState(id: Long?) {
        _uiState.update { it.copy(confirmationDrawerId = id) }
    }

    private fun emitErrorDialogState() {
        _uiState.update { it.copy(errorDrawer = true) }
    }

    // Helpers
    private fun updateDomainAddresses(domainAddresses: List<DomainAddress>?) {
        // Copies into a list this class owns, so later removals do not touch the caller's list;
        // null gives an empty list.
        this.domainAddresses = domainAddresses?.toMutableList() ?: mutableListOf()
    }

    private fun updateAddressList() {
        // Clear-then-add keeps the instance shared with SwipeHandler and UiState instead of
        // replacing it.
        _addresses.clear()
        _addresses.addAll(domainAddresses.map { it.toComposeListAddress() })
    }

    private fun refreshAddressList() {
        // Refresh fetches with the current shop id, so the list matches inServingMode.
        handleAddresses(shopId)
    }

    private fun updateEditedAddress(address: DomainAddress) {
        // Both indexes are looked up separately, because the two lists are matched by id, not by
        // position.
        val index = domainAddresses.indexOfFirst { it.id == address.id }
        val composeAddressIndex = _addresses.indexOfFirst { it.id == address.id }
        // The update applies only when the id exists in both lists; the replacement keeps the
        // item's position.
        if (index != -1 && composeAddressIndex != -1) {
            domainAddresses[index] = address
            _addresses[composeAddressIndex] = address.toComposeListAddress()
        }
    }

    private fun getInServingMode(): Boolean {
        return shopId != null
    }

    private fun deleteAddressLocally(id: Long) {
        val address = domainAddresses.firstOrNull { it.id == id }
        // Coordinates are read before removal, because the address cannot be found afterwards; an
        // unknown id leaves both null.
        val lat = address?.latitude
        val lng = address?.longitude

        val domainSuccess = domainAddresses.removeIf { it.id == id }

        val composeSuccess = _addresses.removeIf { it.id == id }

        // The remote delete runs only if the id was removed from both lists.
        if (composeSuccess && domainSuccess) {
            deleteAddressById(id, lat, lng)
        }
    }

    private fun handleAddresses(shopId: Long?) {
        viewModelScope.launch {
            // Replacing the state drops any earlier addresses and drawer flags while loading.
            _uiState.value = UiState(
                loading = true,
            )

            // A null shopId is passed through unchanged, so the use case receives the unfiltered
            // request.
            addressUseCase.getAddressListByShopId(shopId)
                .onSuccess(::handleCachedAddresses)
                .onFailure {
                    Timber.e(it)
                    _uiState.value = UiState(
                        emptyState = true,
                    )
                }
        }
    }

    /**
     * The order matters: the domain list feeds the Compose list, and the success state publishes
     * that list.
     */
    private fun handleCachedAddresses(response: List<DomainAddress>) {
        updateDomainAddresses(response)
        updateAddressList()
        emitSuccessState()
    }

    private fun emitSuccessState() {
        val uiState = UiState(
            addresses = _addresses,
            inServingMode = getInServingMode(),
        )
        _uiState.value = uiState
    }

    // UI Events
    private fun emitAddressSelectedEvent(address: DomainAddress) {
        viewModelScope.launch {
            _uiEvent.emit(
                AddressUiEvent.AddressSelected(address)
            )
        }
    }

    private fun emitEditAddressEvent(address: DomainAddress) {
        viewModelScope.launch {
            _uiEvent.emit(AddressUiEvent.EditAddress(address))
        }
    }

    // Analytics
    private fun postAddressClickedEvent(address: DomainAddress) {
        // Analytics for a saved-address tap, tagged with the screen name used by every post here.
        eventBus.post(
            AddressDeliveryEvent(
                address,
                "user_addresses",
                AddressDeliveryEvent.SavedAddressType.SAVED.toString()
            )
        )
    }

    private fun postAddressEditEvent(address: DomainAddress) {
        eventBus.post(
            AddressScreenParams(
                address,
                "user_addresses",
            )
        )
    }

    private fun postAddressDeleteClickedEvent() {
        eventBus.post(
            ScreenTypeParams(
                "user_addresses",
            )
        )
    }


    /**
     * On success the delete is followed up by cleanup. On failure the list is fetched again so the
     * locally removed row returns, and the error drawer opens.
     */
    private fun deleteAddressById(id: Long, latitude: Double?, longitude: Double?) {
        viewModelScope.launch {
            addressUseCase.deleteAddressById(id)
                .onSuccess {
                    Timber.d("Address with id: $id is deleted")
                    addressDeletedPostActions(id, latitude, longitude)
                }.onFailure {
                    Timber.e(it, "Could not delete address with id: $id")
                    addressUseCase.getAddressListByShopId(shopId)
                        .onSuccess(::handleCachedAddresses)
                    emitErrorDialogState()
                }
        }
    }

    /**
     * hint and hint2 receive the latitude and longitude captured in deleteAddressLocally.
     */
    private fun addressDeletedPostActions(addressId: Long, hint: Double?, hint2: Double?) {
        val selectedAddress = cartUseCase.selectedAddress()
        selectedAddress?.let { address ->
            // The deleted address was the selected one: clear the selection, drop the cached
            // components and addresses and ask for the data to be refreshed
            if (address.id == addressId) {
                cartUseCase.setSelectedAddress(null)
                memoryCache.remove(DeliveryCache.CacheKey.COMPONENTS)
                memoryCache.remove(DeliveryCache.CacheKey.ADDRESSES)

                launcherUseCase.setShouldRefreshData(true)
            }
        }

        // Vendor data is cleared only when both coordinates were known.
        if (hint != null && hint2 != null) {
            deleteVendorsByLatLong(hint, hint2)
        }
    }

    private fun deleteVendorsByLatLong(latitude: Double, longitude: Double) {
        // Runs in its own coroutine, so the cart and cache cleanup above does not wait for it.
        viewModelScope.launch {
            searchUseCase.deleteAllVendorsByLatLongSuspend(latitude, longitude)
        }
    }

    /**
     * confirmationDrawerId is non-null while the delete confirmation for that id is shown;
     * errorDrawer and emptyState are separate flags.
     */
    data class UiState(
        val loading: Boolean = false,
        val inServingMode: Boolean = false,
        val addresses: List<ComposeListAddress> = emptyList(),
        val emptyState: Boolean = false,
        val errorDrawer: Boolean = false,
        val confirmationDrawerId: Long? = null,
    )

    /**
     * One-shot navigation events carrying the full domain address, not the list model.
     */
    sealed interface AddressUiEvent {
        data class EditAddress(val address: DomainAddress) : AddressUiEvent
        data class AddressSelected(val address: DomainAddress) : AddressUiEvent
    }
}
