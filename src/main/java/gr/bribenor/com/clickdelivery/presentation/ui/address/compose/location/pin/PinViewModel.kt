/*
 * Lets the user check or move a map pin that starts at the cart's selected address, and confirm
 * the result. On creation it reads an order id from saved state and the selected address from
 * CartUseCase. If either is missing, it emits DismissFlow after a short delay; otherwise it sets
 * the initial and current location, the address title and the map config. Each PositionChanged
 * intent updates currentLocation and the validity flag in PinUiState. Confirming picks the moved
 * or the initial location, posts a tracking event and emits LocationConfirmed on uiEvent.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bribenor.domain.usecase.CartUseCase
import app.messaging.ItemState as LocationSource
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.tracking.GeolocationEventTracker
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.utils.extensions.distanceTo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PinViewModel(
    private val cartUseCase: CartUseCase,
    private val tracking: GeolocationEventTracker,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    companion object {
        /**
         * delay() takes milliseconds, so the dismiss event waits 300 ms.
         */
        private const val DISMISS_DELAY = 300L
        private const val MAP_CAMERA_ZOOM_LEVEL_ADDRESS = 18f
        /**
         * Largest distance from the initial location that isLocationValid accepts; for example 150
         * is valid and 250 is not.
         */
        private const val MAP_MAX_VALID_MOVE_DISTANCE = 200
        /**
         * The distance must be greater than this to count as moved, so a distance of exactly 1
         * still counts as unchanged.
         */
        private const val MAP_MIN_VALID_MOVE_DISTANCE = 1
    }

    sealed interface PinIntent {
        data object DismissFlow : PinIntent
        data class LocationConfirmed(val location: ViewLocation, val source: LocationSource) :
            PinIntent
    }

    data class PinUiState(
        val mapConfig: MapConfig = MapConfig(),
        val isLocationValid: Boolean = true,
        val resetCameraPosition: Boolean = false
    )

    /**
     * Built from street and street number, and only passed to the tracking event.
     */
    private var addressTitle: String? = null
    private var currentLocation: ViewLocation? = null
    /**
     * Set once in handleArguments, while currentLocation follows every PositionChanged.
     */
    private var initialLocation: ViewLocation? = null

    private val _uiEvent = MutableSharedFlow<PinIntent>()
    override var uiEvent = _uiEvent.asSharedFlow()

    private val _uiState = MutableStateFlow(PinUiState())
    override val uiState = _uiState.asStateFlow()

    /**
     * Stays -1 when the flow is dismissed because an argument is missing.
     */
    private var orderId = -1L

    init {
        handleArguments(savedStateHandle.get<Long>("arg_order_id"))
    }

    /**
     * Centres the map on the initial location at zoom 18, or falls back to a default MapConfig
     * when there is none.
     */
    private fun buildMapConfig(): MapConfig {
        return initialLocation?.let { location ->
            MapConfig(
                location = location.toLatLng(),
                zoom = MAP_CAMERA_ZOOM_LEVEL_ADDRESS
            )
        } ?: MapConfig()
    }

    private fun emitDismissFlowEvent() {
        // MutableSharedFlow() has no replay, so an event emitted while nothing collects uiEvent is
        // dropped.
        viewModelScope.launch {
            delay(DISMISS_DELAY)
            _uiEvent.emit(PinIntent.DismissFlow)
        }
    }

    private fun getLocationSource(locationChanged: Boolean) =
        if (locationChanged) LocationSource.SELECTED
        else LocationSource.CURRENT

    private fun handleArguments(orderId: Long?) {
        // Needs both a selected address and an order id; if either is missing, the flow is
        // dismissed.
        cartUseCase.selectedAddress()?.let { selectedAddress ->
            if (orderId != null) {
                val defaultLocation = ViewLocation(
                    latitude = selectedAddress.latitude,
                    longitude = selectedAddress.longitude
                )
                initialLocation = defaultLocation
                currentLocation = defaultLocation
                addressTitle = "${selectedAddress.street}, ${selectedAddress.streetNumber}"
                this.orderId = orderId
                _uiState.value = PinUiState(
                    mapConfig = buildMapConfig()
                )
            } else {
                emitDismissFlowEvent()
            }
        } ?: emitDismissFlowEvent()
    }

    private fun hasLocationChanged(): Boolean {
        // A null location makes the chain null, and "== true" turns that into false.
        return initialLocation?.let { default ->
            currentLocation?.let { current ->
                default.distanceTo(current) > MAP_MIN_VALID_MOVE_DISTANCE
            }
        } == true
    }

    private fun isLocationValid(updatedLocation: ViewLocation): Boolean {
        // With no initial location the distance counts as 0, so every position is valid.
        val distance = initialLocation?.distanceTo(updatedLocation) ?: 0f
        return distance <= MAP_MAX_VALID_MOVE_DISTANCE
    }

    private fun onConfirmClicked() {
        // If both locations are null, the elvis chain returns early, and no tracking event or
        // confirmation is sent.
        val locationChanged = hasLocationChanged()
        // Falls back to the initial location when the pin was not moved
        val selectedLocation = when (locationChanged) {
            true -> currentLocation
            false -> null
        } ?: initialLocation ?: return

        val locationSource = getLocationSource(locationChanged)
        tracking.postLocationShareClickedEvent(
            orderId,
            addressTitle,
            "geolocation_edit_screen"
        )
        viewModelScope.launch {
            _uiEvent.emit(
                PinIntent.LocationConfirmed(
                    location = selectedLocation,
                    source = locationSource
                )
            )
        }
    }

    private fun onLocationErrorClicked() {
        _uiState.update { state ->
            state.copy(resetCameraPosition = true)
        }
    }

    private fun onPositionChanged(current: ViewLocation) {
        // Stored whatever its validity; validity only sets the isLocationValid flag in the UI
        // state.
        currentLocation = current
        // Clears any pending camera reset that onLocationErrorClicked set.
        _uiState.update { state ->
            state.copy(
                isLocationValid = isLocationValid(current),
                resetCameraPosition = false
            )
        }
    }

    /**
     * Intents not matched here fall through to Unit and are ignored.
     */
    override fun processIntent(intent: BaseViewModel.UiIntent) = when (intent) {
        is PinConfirmClickedAction -> onConfirmClicked()
        is PinLocationErrorClickedAction -> onLocationErrorClicked()
        is PositionChanged -> onPositionChanged(intent.location)
        else -> Unit
    }

}
