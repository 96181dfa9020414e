/*
 * The view model behind an address details screen. It decodes an address from the navigation
 * arguments, seeds an editable form and a fixed map preview from it, and then keeps a working
 * DomainAddress copy in step with each form edit. processIntent sends each UI intent to a handler
 * that changes the form field and the copied address together. uiState carries loading, error, map
 * and drawer state, while uiEvent carries one-off navigation events. Continue checks the form and
 * saves through the address use case only when there are no errors.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import address.AddressDetailsErrors
import address.AddressDetailsForm
import address.errors
import address.toAddressDetailsForm
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.user.countryCodes.DomainCountryCode
import com.bribenor.domain.usecase.address.AddressUseCase
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase
import com.bribenor.domain.usecase.user.UserUseCase
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.data.model.MapConfig
import gr.bribenor.com.clickdelivery.data.model.ViewLocation
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiError
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel.UiIntent
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.services.toLatLng
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeData
import gr.bribenor.com.clickdelivery.tracker.ScreenTypeEvent2 as ScreenTypeEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class AddressDetailsViewModel(
    private val configurationUseCase: ConfigurationUseCase,
    private val addressUseCase: AddressUseCase,
    private val userUseCase: UserUseCase,
    private val eventBus: EventBus,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {
    private val _uiState = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val _uiEvent = MutableSharedFlow<UiEvent>()
    override val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Working copy that saveAddress sends; each edit handler updates it with copy next to the
     * matching form field, so both must change together or the saved data drifts from what the
     * user sees.
     */
    private var address = DomainAddress()
    /**
     * Set only when the arguments decode; handleMap copies it into UiState.
     */
    private var checkoutFlow = false
    /**
     * Cache filled by buildPhoneNumber or getCountryCodes; while it is empty, onCountryCodeClicked
     * fetches instead of opening the drawer.
     */
    private var countryCodes = emptyList<DomainCountryCode>()

    var form = AddressDetailsForm()
        private set

    /**
     * Runs during construction, so map, form and phone state are seeded before any intent arrives.
     */
    init {
        handleArguments(savedStateHandle.toRoute<NavArg.Address.Details>())
    }

    /**
     * CountryCodesDismissed closes the drawer by passing null, and LoadingDismissed only clears
     * the spinner; every other intent goes to its own handler.
     */
    override fun processIntent(intent: UiIntent) {
        when (intent) {
            is AddressLabelChanged -> onAddressLabelChanged(intent.label)
            is CommentChanged -> onCommentChanged(intent.comment)
            is CountryCodeClicked -> onCountryCodeClicked()
            is CountryCodeSelected -> onCountryCodeSelected(intent.countryCode)
            is DeliveryAddressClicked -> onDeliveryAddressClicked()
            is DoorbellChanged -> onDoorbellChanged(intent.doorbell)
            is EditClicked -> onEditPinClicked()
            is FloorChanged -> onFloorChanged(intent.floor)
            is ContinueClicked -> onContinueClicked()
            is PhoneNumberChanged -> onPhoneNumberChanged(intent.phoneNumber)
            is CountryCodesDismissed -> emitCountryCodesDrawerState(null)
            is ErrorDrawerDismissed -> onErrorDrawerDismissed()
            is LoadingDismissed -> emitLoadingState(false)
        }
    }

    /**
     * Centres on the address coordinates at zoom 18 with scroll and zoom gestures off, so the map
     * is a fixed preview.
     */
    private fun buildMapConfig(address: DomainAddress): MapConfig {
        val latLng = ViewLocation(latitude = address.latitude, longitude = address.longitude).toLatLng()
        return MapConfig(
            location = latLng,
            zoom = MAP_CAMERA_ZOOM_LEVEL_ADDRESS,
            scrollGesturesEnabled = false,
            zoomGesturesEnabled = false
        )
    }

    /**
     * Looks for a cached code matching the stored phone; if none matches, the phone fields keep
     * what toAddressDetailsForm set, and a failed fetch is only logged, with no error drawer.
     */
    private fun buildPhoneNumber(phoneNumber: String) {
        viewModelScope.launch {
            configurationUseCase.getCountryCodesSuspend()
                .onSuccess { codes ->
                    countryCodes = codes
                    configurationUseCase.findCurrentCountryCodeForPhone(countryCodes, phoneNumber)
                        ?.let { updatePhoneNumberFields(code = it, phoneNumber = phoneNumber) }
                }
                .onFailure { e -> Timber.e(e) }
        }
    }

    private fun emitAddressSavedEvent(address: DomainAddress) {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.AddressSaved(address))
        }
    }

    /**
     * A list opens the drawer and null closes it; it also clears loading, which ends the spinner
     * getCountryCodes starts.
     */
    private fun emitCountryCodesDrawerState(codes: List<DomainCountryCode>?) =
        _uiState.update { it.copy(loading = false, countryCodesDrawer = codes) }

    private fun emitDismissFlowEvent() {
        viewModelScope.launch {
            // A MutableSharedFlow with no replay drops values emitted while nothing collects; this
            // emits 300 ms after the call rather than straight from init.
            delay(DISMISS_DELAY)
            _uiEvent.emit(UiEvent.DismissFlow)
        }
    }

    private fun emitErrorState(
        titleId: Int,
        messageId: Int
    ) = _uiState.update { it.copy(loading = false, errorDrawer = UiError(titleId, messageId)) }

    /**
     * Unlike the overload above, this shows inline field errors from the current form instead of a
     * drawer.
     */
    private fun emitErrorState() = _uiState.update { it.copy(loading = false, formErrors = form.errors()) }

    private fun emitLoadingState(showLoading: Boolean) = _uiState.update { it.copy(loading = showLoading) }

    /**
     * On success the cached list opens the drawer, which also clears loading; on failure a generic
     * error drawer replaces the spinner.
     */
    private fun getCountryCodes() {
        viewModelScope.launch {
            emitLoadingState(true)
            configurationUseCase.getCountryCodesSuspend()
                .onSuccess { codes ->
                    countryCodes = codes
                    emitCountryCodesDrawerState(countryCodes)
                }
                .onFailure { e ->
                    Timber.e(e)
                    emitErrorState(
                        titleId = StringResourceIds.failure,
                        messageId = StringResourceIds.generic_failure
                    )
                }
        }
    }

    private fun handleArguments(arguments: NavArg.Address.Details) {
        (try {
            // A nullable TypeToken lets a JSON null decode to null; that result and any parse
            // exception both lead to dismissing the flow.
            Gson().fromJson<DomainAddress?>(
                arguments.addressJson,
                object : TypeToken<DomainAddress?>() {}.type
            )
        } catch (e: Exception) {
            null
        }).also { _address ->
            when (_address) {
                null -> emitDismissFlowEvent()
                else -> {
                    address = _address
                    // Must be assigned before handleMap, which reads this field rather than the
                    // argument.
                    checkoutFlow = arguments.checkoutFlow
                    handleMap(_address, arguments.showEditPin)
                    // The form is built before buildPhoneNumber, whose coroutine writes into this
                    // form's phone fields.
                    form = _address.toAddressDetailsForm()
                    buildPhoneNumber(_address.phone)
                }
            }
        }
    }

    private fun handleMap(address: DomainAddress, showEditPin: Boolean) = _uiState.update {
        it.copy(
            mapConfig = buildMapConfig(address),
            showEditPin = showEditPin,
            checkoutFlow = checkoutFlow
        )
    }

    private fun onAddressLabelChanged(label: DomainAddress.Label) {
        form.label.value = label
        // The label goes into both form and address; comment, doorbell and floor below follow the
        // same pattern, into details, doorbellName and floor.
        address = address.copy(label = label)
    }

    private fun onCommentChanged(comment: String) {
        form.comment.value = comment
        address = address.copy(details = comment)
    }

    private fun onContinueClicked() {
        validateForm()
    }

    private fun onCountryCodeClicked() {
        when {
            countryCodes.isNotEmpty() -> emitCountryCodesDrawerState(countryCodes)
            else -> getCountryCodes()
        }
    }

    /**
     * Rebuilds the phone as prefix plus local number, for example "+1" and "5551234" give
     * "+15551234", then closes the drawer.
     */
    private fun onCountryCodeSelected(code: DomainCountryCode) {
        form.countryCodeFlag.value = code.countryFlag
        form.countryCodePrefix.value = code.countryCode
        address = address.copy(phone = code.countryCode + form.phoneNumber.value)
        emitCountryCodesDrawerState(null)
    }

    private fun onDeliveryAddressClicked() {
        // The analytics event is posted before the navigation event is emitted.
        eventBus.post(ScreenTypeEvent("checkout"))
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.DeliveryAddressClicked)
        }
    }

    private fun onDoorbellChanged(doorbell: String) {
        form.doorbell.value = doorbell
        address = address.copy(doorbellName = doorbell)
    }

    private fun onEditPinClicked() {
        eventBus.post(ScreenTypeData(EDIT_PIN_CLICKED_ORIGIN)).also {
            viewModelScope.launch {
                // Sends the current working address, edits included, to the pin editing step.
                _uiEvent.emit(UiEvent.EditPInClicked(address))
            }
        }
    }

    private fun onErrorDrawerDismissed() {
        _uiState.update { it.copy(errorDrawer = null) }
    }

    private fun onFloorChanged(floor: String) {
        form.floor.value = floor
        address = address.copy(floor = floor)
    }

    private fun onPhoneNumberChanged(phoneNumber: String) {
        form.phoneNumber.value = phoneNumber
        // Uses whatever prefix the form currently holds, so typing before a code is chosen joins
        // the number to the form's existing prefix value.
        address = address.copy(phone = "${form.countryCodePrefix.value}${phoneNumber}")
    }

    // Strips the country code prefix from the phone number, empty when there is no number
    private fun DomainCountryCode.sanitizePhoneNumber(phoneNumber: String) =
        phoneNumber.takeIf { it.isNotEmpty() }?.let {
            // A number without the prefix comes back unchanged, for example "+1" with "5551234"
            // stays "5551234", while "+15551234" becomes "5551234".
            it.removePrefix(this.countryCode)
        } ?: ""

    private fun saveAddress() {
        viewModelScope.launch {
            emitLoadingState(true)
            // Sends the working address with the logged-in flag; the success event carries the
            // address the use case returns, not the local copy, and on failure emitErrorState
            // clears loading.
            addressUseCase.saveAddress(address, userUseCase.isUserLoggedIn())
                .onSuccess { emitAddressSavedEvent(it) }
                .onFailure { e ->
                    Timber.e(e)
                    emitErrorState(
                        titleId = StringResourceIds.failure,
                        messageId = StringResourceIds.address_save_failed
                    )
                }
        }
    }

    private fun updatePhoneNumberFields(code: DomainCountryCode, phoneNumber: String) {
        // The form number is replaced with the local part first, so the prefix is not shown twice
        // and the phone that onCountryCodeSelected rebuilds from prefix and number stays whole.
        form.phoneNumber.value = code.sanitizePhoneNumber(phoneNumber)
        // Also rebuilds address.phone from the new prefix and local part and closes the drawer.
        onCountryCodeSelected(code)
    }

    private fun validateForm() {
        // With any error, only formErrors is posted and nothing is saved.
        when (form.errors().hasErrors) {
            true -> emitErrorState()
            else -> saveAddress()
        }
    }

    /**
     * One-off events; AddressSaved and EditPInClicked carry an address for the next screen.
     */
    sealed interface UiEvent {
        data object DeliveryAddressClicked : UiEvent

        data class AddressSaved(
            val address: DomainAddress,
        ) : UiEvent

        data class EditPInClicked(
            val address: DomainAddress,
        ) : UiEvent

        data object DismissFlow : UiEvent
    }

    /**
     * Null errorDrawer or countryCodesDrawer means that drawer is hidden.
     */
    data class UiState(
        val loading: Boolean = false,
        val formErrors: AddressDetailsErrors = AddressDetailsErrors(),
        val mapConfig: MapConfig = MapConfig(),
        val errorDrawer: UiError? = null,
        val showEditPin: Boolean = false,
        val checkoutFlow: Boolean = false,
        val countryCodesDrawer: List<DomainCountryCode>? = null,
    )

    companion object {
        /**
         * Origin string posted on the EventBus when the pin edit is clicked.
         */
        private const val EDIT_PIN_CLICKED_ORIGIN = "user_account"
        private const val MAP_CAMERA_ZOOM_LEVEL_ADDRESS = 18f
        private const val DISMISS_DELAY = 300L
    }
}
