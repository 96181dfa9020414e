/*
 * Drives a confirmation screen that shows one address on a map and lets the user confirm or edit
 * it. The address arrives as JSON in the navigation route and is parsed once during init. It fills
 * the title, subtitle and map settings in UiState; if parsing or mapping yields nothing, a dismiss
 * event is sent instead. UI actions enter through processIntent, which routes each to a handler
 * that launches a coroutine, sends one-shot Intent2 events and toggles the loading or error
 * fields. Confirming saves the address only for logged-in users; guests get the unsaved address
 * straight back.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.map

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.delegate.AddressEventTracker
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiError
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiIntent
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import gr.bribenor.com.clickdelivery.services.toLatLng
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mappers.toComposeAddAddress
import timber.log.Timber

class AddressMapViewModel(
    private val userUsaCase: UserUseCase,
    private val addressUseCase: AddressUseCase,
    private val addressTrackingDelegate: AddressEventTracker,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(savedStateHandle) {

    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Has no replay and no buffer. An event emitted while nothing collects is dropped; otherwise
     * emit suspends until every collector has received it.
     */
    private val _uiEvent = MutableSharedFlow<Intent2>()
    override val uiEvent: SharedFlow<Intent2> = _uiEvent.asSharedFlow()

    /**
     * Null when the route JSON fails to parse. After a successful save it holds the saved copy, so
     * later confirms and edits use that copy.
     */
    private var address: DomainAddress? = null
    private var fromUserLocation = false
    private var checkoutFlow = false

    init {
        val args = savedStateHandle.toRoute<NavArg.Address.Map>()
        handleArguments(args)
        // The origin comes from the same route arguments that supplied the address.
        addressTrackingDelegate.postAddressConfirmationLoadedEvent(args.eventOrigin)
    }

    /**
     * A null address counts as invalid, because null == true is false.
     */
    private fun isAddressValid(): Boolean {
        return address?.isValid == true
    }

    /**
     * Falls back to a default MapConfig when there is no address. Otherwise the camera is centred
     * on the address coordinates at the fixed zoom, with a marker at the same point.
     */
    private fun buildMapConfig(): MapConfig {
        return address?.let { domainAddress ->
            val location = ViewLocation(domainAddress.latitude, domainAddress.longitude)
            MapConfig(
                location = location.toLatLng(),
                zoom = MAP_CAMERA_ZOOM_LEVEL_ADDRESS,
                markerOptions = HuaweiServicesHelper.getMarkerOptions(location)
            )
        } ?: MapConfig()
    }

    private fun handleArguments(args: NavArg.Address.Map) {
        fromUserLocation = args.fromUserLocation
        // Any exception from Gson, such as malformed JSON, becomes null. The null then takes the
        // dismiss path below.
        address = try {
            val type = object : TypeToken<DomainAddress>() {}.type
            Gson().fromJson(args.addressJson, type)
        } catch (e: Exception) {
            null
        }
        checkoutFlow = args.checkoutFlow

        // Without a usable address there is nothing to show, so the flow is dismissed.
        address?.toComposeAddAddress()?.let { model ->
            _uiState.update {
                // The title joins street and number with ", ", and the subtitle joins area, city
                // and zip the same way.
                it.copy(
                    title = "${model.street}, ${model.number}",
                    subtitle = "${model.area}, ${model.city}, ${model.zip}",
                    mapConfig = buildMapConfig()
                )
            }
        } ?: emitDismissFlowEvent()
    }

    /**
     * An address that fails isValid is sent to editing rather than saved. Only a missing address
     * shows the error dialog.
     */
    private fun onConfirmClicked() {
        viewModelScope.launch {
            address?.let { validAddress ->
                if (isAddressValid()) {
                    handleValidAddress(validAddress)
                } else {
                    _uiEvent.emit(Intent2.AddressEditClicked(validAddress))
                }
            } ?: emitErrorState()
        }
    }

    /**
     * Tracking is posted before the login check, so both guests and logged-in users are tracked.
     * Guests get the unsaved address and never see the loading state.
     */
    private suspend fun handleValidAddress(address: DomainAddress) {
        addressTrackingDelegate.postAddressSelectedTrackingEvent(
            address = address,
            fromUserLocation = fromUserLocation,
            checkoutFlow = checkoutFlow
        )
        if (!userUsaCase.isUserLoggedIn()) {
            _uiEvent.emit(Intent2.AddressSaved(address))
            return
        }
        emitLoadingState(isLoading = true)
        // On success, the returned copy replaces the stored address and is the one emitted. On
        // failure, the error is logged and the generic save-failure dialog is shown.
        addressUseCase.saveAddress(address, true)
            .onSuccess { savedAddress ->
                this.address = savedAddress
                _uiEvent.emit(Intent2.AddressSaved(savedAddress))
            }
            .onFailure { error -> emitErrorState(error) }
        // Runs after the success or failure branch has been handled, so loading is cleared in both
        // cases.
        emitLoadingState(isLoading = false)
    }

    private fun onEditClicked() {
        viewModelScope.launch {
            address?.let { domainAddress ->
                _uiEvent.emit(Intent2.AddressEditClicked(domainAddress))
            } ?: emitErrorState()
        }
    }

    private fun onErrorDismissed() {
        _uiState.update { it.copy(error = null) }
    }

    private fun emitLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(loading = isLoading)
        }
    }

    private fun emitDismissFlowEvent() {
        viewModelScope.launch {
            // The coroutine waits 300 ms, so the dismiss event is emitted after construction has
            // finished rather than during init.
            delay(DISMISS_DELAY)
            _uiEvent.emit(Intent2.DismissFlow)
        }
    }

    /**
     * Nothing is logged when no error is passed. The title and message are the same fixed
     * save-failure strings whatever the cause.
     */
    private fun emitErrorState(error: Throwable? = null) {
        error?.let { Timber.e(it) }
        _uiState.update {
            it.copy(
                error = UiError(
                    titleRes = StringResourceIds.failure,
                    messageRes = StringResourceIds.address_save_failed
                )
            )
        }
    }

    override fun processIntent(intent: UiIntent) {
        when (intent) {
            is ConfirmClicked -> onConfirmClicked()
            is EditClicked -> onEditClicked()
            is ErrorDismissed -> onErrorDismissed()
            is LoaderDismissed -> {
                // Clears the flag only; a save already in progress keeps running and will clear
                // loading again when it ends.
                emitLoadingState(isLoading = false)
            }
        }
    }

    data class UiState(
        val title: String = "",
        val subtitle: String = "",
        val mapConfig: MapConfig = MapConfig(),
        val loading: Boolean = false,
        val error: UiError? = null,
    )

    /**
     * These are one-shot outputs for the screen to act on, separate from the UiIntent inputs
     * handled by processIntent.
     */
    sealed interface Intent2 {
        data class AddressEditClicked(val address: DomainAddress) : Intent2
        data class AddressSaved(val address: DomainAddress) : Intent2
        data object DismissFlow : Intent2
    }

    companion object {
        private const val MAP_CAMERA_ZOOM_LEVEL_ADDRESS = 18f
        private const val DISMISS_DELAY = 300L
    }

}
