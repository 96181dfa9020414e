/*
 * Shows the cart's selected delivery address for one order on a fixed, non-interactive map, and
 * turns user taps into tracking calls and one-time UI events. At construction the order id is read
 * from saved state under "arg_order_id" and combined with the selected address to fill the state
 * flow with a title, a subtitle and a map config. If either is missing, a dismiss event is emitted
 * after a short delay instead. processIntent sends confirm and edit-pin intents to handlers that
 * log through the tracker and then emit on the shared event flow.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.bribenor.domain.usecase.CartUseCase

import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.tracking.GeolocationEventTracker
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import gr.bribenor.com.clickdelivery.services.toLatLng

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DeliveryLocationViewModel(
    private val cartUseCase: CartUseCase,
    private val tracking: GeolocationEventTracker,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * No replay or buffer is configured, so an event emitted while nothing is collecting is
     * dropped rather than kept for a later collector.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Stays -1 when the arguments were incomplete, and the edit handler then tracks and emits -1
     * as the order id.
     */
    private var orderId: Long = -1L
    private var location: ViewLocation? = null
    private var addressTitle: String? = null

    init {
        handleArguments(savedStateHandle.get<Long>("arg_order_id"))
    }

    override fun processIntent(intent: BaseViewModel.UiIntent) {
        when (intent) {
            is ConfirmClickedAction -> onConfirmClicked()
            is EditPinClickedAction -> onEditPinClicked()
        }
    }

    // Without a selected address or an order id the flow is dismissed.
    private fun handleArguments(orderId: Long?) {
        cartUseCase.selectedAddress()?.let { address ->
            orderId?.let { id ->
                location = ViewLocation(address.latitude, address.longitude)
                // The same string is kept for tracking calls and shown as the UI title.
                val title = "${address.street}, ${address.streetNumber}"
                addressTitle = title
                this.orderId = id
                tracking.postScreenLoadedEvent(id, title)
                // addressTitle was set just above, so orEmpty only satisfies the nullable type
                // here.
                _uiState.value = UiState(
                    title = addressTitle.orEmpty(),
                    subtitle = "${address.area?.name}, ${address.area?.city}, ${address.zip}",
                    mapConfig = buildMapConfig()
                )
            }
        } ?: run { emitDismissFlowEvent() }
    }

    /**
     * Zoom and scroll gestures are turned off, so the camera stays on the marker at zoom 18. With
     * no location, the default MapConfig is used.
     */
    private fun buildMapConfig(): MapConfig =
        location?.let { location ->
            MapConfig(
                location = location.toLatLng(),
                zoom = MAP_CAMERA_ZOOM_LEVEL_ADDRESS,
                markerOptions = HuaweiServicesHelper.getMarkerOptions(location),
                zoomGesturesEnabled = false,
                scrollGesturesEnabled = false
            )
        } ?: MapConfig()

    private fun onEditPinClicked() {
        tracking.postLocationEditClickedEvent(orderId, addressTitle)
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.LocationEditClicked(orderId))
        }
    }

    /**
     * Tracking runs inside the coroutine and only when a location exists. With no location, a
     * confirm tap neither logs nor emits anything.
     */
    private fun onConfirmClicked() {
        viewModelScope.launch {
            location?.let {
                tracking.postLocationShareClickedEvent(orderId, addressTitle, "geolocation_screen")
                _uiEvent.emit(UiEvent.LocationConfirmed(it))
            }
        }
    }

    /**
     * Waits 300 ms before emitting the dismiss event, which is launched from init during
     * construction.
     */
    private fun emitDismissFlowEvent() {
        viewModelScope.launch {
            delay(DISMISS_DELAY)
            _uiEvent.emit(UiEvent.DismissFlow)
        }
    }

    data class UiState(
        val title: String = "",
        val subtitle: String = "",
        val mapConfig: MapConfig = MapConfig()
    )

    sealed interface UiEvent {
        data class LocationEditClicked(val orderId: Long) : UiEvent
        data class LocationConfirmed(val location: ViewLocation) : UiEvent
        data object DismissFlow : UiEvent
    }

    companion object {
        private const val DISMISS_DELAY = 300L
        private const val MAP_CAMERA_ZOOM_LEVEL_ADDRESS = 18f
    }
}
