/*
 * Drives an add-address screen: each non-blank search term fetches suggestions from
 * AddressUseCase, which are deduplicated, kept as domain objects, and exposed as UI models through
 * uiState. Picking a suggestion by hash, choosing manual input or completing a search emits
 * AddressSelected through uiEvent, while detecting location emits GeolocationClicked. Most actions
 * also post a tracking event tagged with the event origin, which init reads from the navigation
 * route. Failures are logged and surface as one generic UiError in the state.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import app.address.Address
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.delegate.AddressEventTracker
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mappers.toComposeAddAddress
import timber.log.Timber

class AddressAddViewModel(
    private val addressUseCase: AddressUseCase,
    private val trackingDelegate: AddressEventTracker,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    private val _uiState = MutableStateFlow(AddressAddUiState())
    override val uiState = _uiState.asStateFlow()

    /**
     * No replay is configured, so an event emitted while nothing collects uiEvent is not delivered
     * later.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override val uiEvent = _uiEvent.asSharedFlow()

    /**
     * Changed only by the CheckoutFlow intent and false until then. It is passed to tracking
     * whenever an address is submitted or resolved.
     */
    private var checkoutFlow: Boolean = false
    /**
     * Holds the last deduplicated suggestion list so ItemClicked can map a hash back to its full
     * DomainAddress. A blank term empties it.
     */
    private var domainAddresses: List<DomainAddress> = listOf()
    private var eventOrigin: String = ""

    data class AddressAddUiState(
        val suggestions: List<Address> = emptyList(),
        val error: BaseViewModel.UiError? = null,
    )

    sealed interface UiEvent {
        data object GeolocationClicked : UiEvent
        data class AddressSelected(val address: DomainAddress?) : UiEvent
    }

    override fun processIntent(intent: BaseViewModel.UiIntent) {
        when (intent) {
            is SearchTermChanged -> onSearchTermChanged(intent.term)
            is DetectLocationClicked -> onDetectLocationClicked()
            is SearchCompleted -> onSearchCompleted(intent.term)
            is ItemClicked -> onItemClicked(intent.id)
            is ManualInputClicked -> onManualInputClicked()
            is CheckoutFlow -> checkoutFlow = intent.value
            is SearchClicked -> onSearchClicked()
        }
    }

    init {
        // Reads the typed NavArg.Address.Add route from the saved state. eventOrigin is set here
        // before the first tracking call, which needs it.
        val args = savedStateHandle.toRoute<NavArg.Address.Add>()
        eventOrigin = args.eventOrigin
        trackingDelegate.postAddNewAddressLoadedEvent(eventOrigin)
    }

    private fun onSearchTermChanged(term: String) {
        // A whitespace-only term such as "  " counts as blank, so it clears the list instead of
        // querying.
        if (term.isBlank()) {
            clearState()
        } else {
            getAddressSuggestions(term)
        }
    }

    private fun onSearchClicked() {
        trackingDelegate.postOnSearchManualAddressClickedTrackingEvent(eventOrigin)
    }

    private fun onDetectLocationClicked() {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.GeolocationClicked)
            trackingDelegate.postGeolocationTrackingEvent(null, null, eventOrigin)
        }
    }

    private fun onItemClicked(hash: String) {
        // If the hash is not among the current suggestions, the lookup yields null and the screen
        // gets the same AddressSelected(null) as manual input.
        emitAddressFlow(address = getSelectedAddress(hash))
        trackingDelegate.postOnSearchManualAddressSelectedTrackingEvent(eventOrigin)
    }

    private fun onManualInputClicked() {
        emitAddressFlow(address = null)
    }

    private fun onSearchCompleted(term: String) {
        viewModelScope.launch {
            // Success emits the resolved address and then tracks it. Failure sets the error state
            // and posts a geolocation tracking event that carries the error.
            addressUseCase.resolveAddress(term)
                .onSuccess {
                    _uiEvent.emit(UiEvent.AddressSelected(it))
                    trackingDelegate.postAddressTrackingEvents(it, checkoutFlow)
                }
                .onFailure { error ->
                    handleError(error)
                    trackingDelegate.postGeolocationTrackingEvent(error, null, eventOrigin)
                }
        }
    }

    private fun getSelectedAddress(hash: String?): DomainAddress? {
        // Returns the first matching entry. Because updateSuggestions removes duplicate hashes, at
        // most one entry can match.
        return domainAddresses.find { it.hash == hash }
    }

    private fun clearState() {
        domainAddresses = listOf()
        _uiState.update {
            it.copy(suggestions = listOf())
        }
    }

    private fun getAddressSuggestions(term: String) {
        viewModelScope.launch {
            addressUseCase.getAddressSuggestions(term, true)
                .onSuccess { updateSuggestions(it) }
                .onFailure { handleError(it) }
        }
    }

    private fun emitAddressFlow(address: DomainAddress?) {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.AddressSelected(address = address))
            // Runs only after emit returns, so tracking follows the event in the same coroutine.
            trackingDelegate.postAddressSubmittedTrackingEvent(address, checkoutFlow)
        }
    }

    private fun updateSuggestions(suggestions: List<DomainAddress>) {
        // Keeps the first address for each hash. For example, hashes [a, b, a] become [a, b],
        // which keeps the UI list and the hash lookup aligned.
        domainAddresses = suggestions.distinctBy { it.hash }

        val addresses: List<Address> = domainAddresses
            .map { domainAddress -> domainAddress.toComposeAddAddress() }

        _uiState.update {
            it.copy(suggestions = addresses)
        }
    }

    private fun handleError(error: Throwable) {
        Timber.e(error)
        // The same message pair is used for every kind of throwable. Later suggestion updates copy
        // the state without touching error, so it stays until replaced.
        val uiError = BaseViewModel.UiError(
            StringResourceIds.failure,
            StringResourceIds.map_address_convert_failed
        )
        _uiState.update { it.copy(error = uiError) }
    }
}
