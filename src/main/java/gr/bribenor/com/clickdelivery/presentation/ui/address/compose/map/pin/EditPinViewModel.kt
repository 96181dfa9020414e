/*
 * Drives the edit-pin map screen: it decodes an address from the navigation route, centres the map
 * on it, follows pin moves and saves the moved address on confirm. processIntent routes UI intents
 * to handlers that change the private address field or the UiState flow. One-shot outcomes
 * (dismiss or verified pin) go out on the uiEvent shared flow, and analytics go to the EventBus.
 * If the route argument cannot be decoded, address stays null, later position and confirm intents
 * do nothing, and the screen is dismissed after a short delay.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map.pin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import com.bribenor.domain.usecase.CartUseCase
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.tracker.AddressDeliveryEvent
import gr.bribenor.com.clickdelivery.tracker.EmptyTrackerEventA as GeolocationRefinementStartedEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class EditPinViewModel(
    private val addressUseCase: AddressUseCase,
    private val userUseCase: UserUseCase,
    private val cartUseCase: CartUseCase,
    private val eventBus: EventBus,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(savedStateHandle) {

    companion object {
        private const val MAP_CAMERA_ZOOM_LEVEL_ADDRESS = 18f
        /**
         * Milliseconds waited before DismissFlow is emitted when the route argument cannot be
         * used.
         */
        private const val DISMISS_DELAY = 300L
    }

    data class UiState(
        val mapConfig: MapConfig = MapConfig(),
        val errorDrawer: BaseViewModel.UiError? = null,
    )

    sealed interface ViewIntent {
        data object DismissFlow : ViewIntent
        data class VerifiedPin(val address: DomainAddress) : ViewIntent
    }

    /**
     * Created with no replay, so an event emitted while nothing is collecting is not kept for a
     * later collector.
     */
    private val _uiEvent = MutableSharedFlow<ViewIntent>()
    override var uiEvent: SharedFlow<ViewIntent> = _uiEvent.asSharedFlow()

    private val _uiState = MutableStateFlow(UiState())
    override val uiState = _uiState.asStateFlow()

    /**
     * Working copy of the address being edited. It is replaced on each pin move and again by the
     * saved result, and it is null when decoding failed.
     */
    private var address: DomainAddress? = null
    /**
     * Taken from the route argument and used only to pick the flow type in the submitted-address
     * event.
     */
    private var checkoutFlow: Boolean = false

    /**
     * Latches after the first camera move, so the refinement-started event is posted at most once
     * per view model.
     */
    private var locationRefined: Boolean = false

    init {
        // Reads the typed navigation argument from the saved state
        handleArguments(savedStateHandle.toRoute(NavArg.Address.EditMapPin::class, emptyMap()))
    }

    private fun buildMapConfig(address: DomainAddress) = MapConfig(
        location = ViewLocation(address.latitude, address.longitude).toLatLng(),
        zoom = MAP_CAMERA_ZOOM_LEVEL_ADDRESS,
    )

    private fun emitDismissFlowEvent() {
        viewModelScope.launch {
            delay(DISMISS_DELAY)
            _uiEvent.emit(ViewIntent.DismissFlow)
        }
    }

    private fun emitVerifiedPinEvent(address: DomainAddress) {
        viewModelScope.launch {
            _uiEvent.emit(ViewIntent.VerifiedPin(address))
        }
    }

    private fun handleArguments(pin: NavArg.Address.EditMapPin) {
        checkoutFlow = pin.checkoutFlow
        // Any exception thrown by Gson during parsing is swallowed and leaves address null, which
        // routes to the dismiss branch below.
        address = try {
            Gson().fromJson<DomainAddress>(
                pin.addressJson,
                object : TypeToken<DomainAddress>() {}.type,
            )
        } catch (_: Exception) {
            null
        }

        if (address != null) {
            _uiState.update { it.copy(mapConfig = buildMapConfig(address!!)) }
        } else {
            emitDismissFlowEvent()
        }
    }

    private fun handleVerifiedAddress(address: DomainAddress) {
        this.address = address

        // The session copy is refreshed only when the saved address has the same id as the cart's
        // selected address. Editing any other address leaves the cart selection untouched.
        val shouldUpdateSessionAddress = cartUseCase.selectedAddress()?.id == address.id
        if (shouldUpdateSessionAddress) {
            cartUseCase.setSelectedAddress(address, false)
            addressUseCase.updateSessionAddress(address)
        }
    }

    private fun onCameraMoveStarted() {
        postGeolocationRefinementStartedEvent()
    }

    private fun onConfirmClicked() {
        // Sends the latest pin position. On success it updates local and session state, posts
        // analytics, and only then emits VerifiedPin. On failure it logs the error and shows an
        // error drawer, which stays until ErrorDrawerDismissed clears it.
        address?.let { address ->
            viewModelScope.launch {
                addressUseCase.saveAddress(address, userUseCase.isUserLoggedIn())
                    .onSuccess { addr ->
                        handleVerifiedAddress(addr)
                        postAddressSubmittedEvent(addr)
                        emitVerifiedPinEvent(addr)
                    }
                    .onFailure { e ->
                        Timber.e(e)
                        _uiState.update {
                            it.copy(
                                errorDrawer = BaseViewModel.UiError(
                                    StringResourceIds.failure,
                                    StringResourceIds.address_save_failed,
                                ),
                            )
                        }
                    }
            }
        }
    }

    private fun onErrorDrawerDismissed() {
        _uiState.update { it.copy(errorDrawer = null) }
    }

    private fun onPositionChanged(location: ViewLocation) {
        // Keeps every other field of the address, and does nothing while address is null.
        address = address?.copy(
            latitude = location.latitude,
            longitude = location.longitude,
        )
    }

    private fun postAddressSubmittedEvent(address: DomainAddress) {
        // For example, checkoutFlow = true tags the event as "checkout", and false tags it as
        // "address_verification".
        val flowType = if (checkoutFlow) "checkout" else "address_verification"

        eventBus.post(
            AddressDeliveryEvent(
                address,
                flowType,
                AddressDeliveryEvent.SavedAddressType.SAVED.toString(),
                AddressDeliveryEvent.LocationMethodType.MANUAL.toString(),
            ),
        )
    }

    private fun postGeolocationRefinementStartedEvent() {
        if (locationRefined.not()) {
            eventBus.post(GeolocationRefinementStartedEvent())
            locationRefined = true
        }
    }

    /**
     * Intents other than these four match no branch and are ignored.
     */
    override fun processIntent(intent: BaseViewModel.UiIntent) {
        when (intent) {
            is CameraMoveStarted -> onCameraMoveStarted()
            is PositionChanged -> onPositionChanged(intent.location)
            is ConfirmClicked -> onConfirmClicked()
            is ErrorDrawerDismissed -> onErrorDrawerDismissed()
        }
    }
}
