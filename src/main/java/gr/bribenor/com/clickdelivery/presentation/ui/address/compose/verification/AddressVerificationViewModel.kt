/*
 * Drives an address verification screen: it decodes a starting address from the navigation route
 * into an editable form, applies field edits from UI intents, and sends one-shot navigation events
 * or error state back to the UI. Continuing, or picking an area, runs validation, which publishes
 * form errors and, if the form is valid, geocodes a text address and emits a verified-address
 * event. Picking an area first checks the name against the areas returned for the selected city.
 * The `address` property is the shared working copy, rebuilt from the form by `updateAddress` at
 * each of these steps.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.verification

import app.address.ui.AddressVerificationErrors
import app.address.ui.AddressVerificationForm
import app.address.ui.errors
import app.address.ui.toAddressVerificationForm
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bribenor.domain.model.address.DomainAddress
import com.bribenor.domain.model.address.DomainArea
import com.bribenor.domain.usecase.address.AddressUseCase
import gr.bribenor.com.clickdelivery.StringResourceIds
import gr.bribenor.com.clickdelivery.presentation.ui.address.compose.delegate.AddressEventTracker
import gr.bribenor.com.clickdelivery.presentation.ui.base.viewmodel.BaseViewModel
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.NavArg
import gr.bribenor.com.clickdelivery.presentation.ui.navigation.RegionType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class AddressVerificationViewModel(
    private val addressUseCase: AddressUseCase,
    private val addressTrackingDelegate: AddressEventTracker,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle) {

    /**
     * Read only from the route arguments and passed on to the submission tracking call in
     * `saveAddress`.
     */
    private var checkoutFlow: Boolean = false

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    override val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Created with no replay or buffer, so `emit` suspends until collectors take the event, and an
     * event emitted while nothing collects is dropped.
     */
    private val _uiEvent: MutableSharedFlow<UiEvent> = MutableSharedFlow<UiEvent>()
    override val uiEvent: SharedFlow<UiEvent> = _uiEvent.asSharedFlow()

    /**
     * Starts empty, is replaced from the route in `init`, and afterwards only changes through
     * `updateAddress`.
     */
    private var address: DomainAddress = DomainAddress()

    /**
     * Intent handlers write into this form's fields in place; the form object itself is replaced
     * only in `handleArguments`.
     */
    var form: AddressVerificationForm = AddressVerificationForm()
        private set
    var eventOrigin: String = ""

    /**
     * Arguments are handled first so that `form` and `address` reflect the route before the loaded
     * event is tracked.
     */
    init {
        val arg: NavArg.Address.Verification = savedStateHandle.toRoute<NavArg.Address.Verification>()
        handleArguments(arg)
        handleTrackingArguments(arg.eventOrigin)
    }

    override fun processIntent(intent: BaseViewModel.UiIntent) {
        when (intent) {
            is StreetChangedIntent -> onStreetChanged(intent.street)
            is StreetNumberChangedIntent -> onStreetNumberChanged(intent.streetNumber)
            is ZipChangedIntent -> onZipChanged(intent.zip)
            is CityClicked -> onCityClicked()
            is RegionSelectedIntent -> onRegionSelected(intent.type, intent.value)
            is AreaClicked -> onAreaClicked()
            is TypeSelectedIntent -> onTypeSelected(intent.type)
            is ContinueClicked -> onContinueClicked()
            is ErrorDrawerDismissedVerification -> onErrorDrawerDismissed()
        }
    }

    //region Intent Handlers

    private fun onStreetChanged(street: String) {
        form.street.value = street
    }

    private fun onStreetNumberChanged(streetNumber: String) {
        form.streetNumber.value = streetNumber
    }

    private fun onZipChanged(zip: String) {
        form.zip.value = zip
    }

    private fun onCityClicked() {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.CityClickedEvent)
        }
    }

    /**
     * Choosing a city only stores it; choosing an area also starts area validation against
     * whatever city is in the form at that moment.
     */
    private fun onRegionSelected(type: RegionType, value: String) {
        if (type == RegionType.CITY) {
            form.city.value = value
        } else {
            form.area.value = value
            handleSelectedArea(form.city.value, value)
        }
    }

    /**
     * The area picker needs a city to look up, so a blank city shows the missing-city drawer
     * instead of opening the picker.
     */
    private fun onAreaClicked() {
        form.city.value.let {
            if (it.isNotBlank()) {
                emitAreaClickedEvent(city = it)
            } else {
                emitEmptyCityErrorState()
            }
        }
    }

    private fun onTypeSelected(type: DomainAddress.Label) {
        form.label.value = type
    }

    /**
     * The submission event is tracked right after validation starts, whether or not the form is
     * valid or the save later fails.
     */
    private fun onContinueClicked() {
        validateForm()
        addressTrackingDelegate.newAddressDetailsSubmittedEvent(origin = eventOrigin)
    }

    private fun onErrorDrawerDismissed() {
        _uiState.update {
            it.copy(
                errorDrawer = null
            )
        }
    }
    //endregion

    //region UI Events
    private fun emitAddressVerifiedEvent() {
        viewModelScope.launch {
            Timber.d("verifiedAddress: $address")
            _uiEvent.emit(UiEvent.AddressVerifiedEvent(address = address))
        }
    }

    private fun emitAreaClickedEvent(city: String) {
        viewModelScope.launch {
            _uiEvent.emit(UiEvent.AreaClickedEvent(city))
        }
    }
    //endregion

    //region UI State - Errors

    private fun emitEmptyCityErrorState() {
        _uiState.update {
            it.copy(
                errorDrawer = BaseViewModel.UiError(
                    titleRes = StringResourceIds.address_missing_fields_title,
                    messageRes = StringResourceIds.address_missing_city_error
                )
            )
        }
    }

    private fun emitGenericErrorState() {
        _uiState.update {
            it.copy(
                errorDrawer = BaseViewModel.UiError(
                    titleRes = StringResourceIds.failure,
                    messageRes = StringResourceIds.address_save_failed
                )
            )
        }
    }

    /**
     * Recomputes both error fields from the current form, so errors clear again once the fields
     * become valid.
     */
    private fun handleErrorState() {
        _uiState.update {
            it.copy(
                inErrorState = !form.isValid(),
                formErrors = form.errors()
            )

        }
    }
    //endregion


    private fun handleArguments(arguments: NavArg.Address.Verification) {
        val addressJson = arguments.addressJson
        // A missing, unparsable or null-parsed JSON argument falls back to an empty
        // `DomainAddress`, so the screen opens with a blank form rather than failing.
        address = if (addressJson != null) {
            try {
                val parsed = Gson().fromJson<DomainAddress>(
                    addressJson,
                    object : TypeToken<DomainAddress>() {}.type
                )
                parsed ?: DomainAddress()
            } catch (_: Exception) {
                DomainAddress()
            }
        } else {
            DomainAddress()
        }
        checkoutFlow = arguments.checkoutFlow
        form = address.toAddressVerificationForm()
    }

    private fun handleTrackingArguments(origin: String) {
        eventOrigin = origin
        addressTrackingDelegate.postNewAddressDetailsLoadedEvent(eventSource = eventOrigin)
    }

    /**
     * With both names present the area is checked remotely; otherwise the form is validated
     * directly, which shows the errors for the blank field.
     */
    private fun handleSelectedArea(city: String, area: String) {
        if (city.isNotBlank() && area.isNotBlank()) {
            validateArea(city = city, area = area)
        } else {
            validateForm()
        }
    }

    /**
     * Errors are published before saving, and `saveAddress` quietly returns on an invalid form, so
     * the UI is left showing why.
     */
    private fun validateForm() {
        handleErrorState()
        saveAddress()
    }

    private fun saveAddress() {
        if (!form.isValid()) {
            return
        }

        viewModelScope.launch {

            // Built as "street number, area, zip", e.g. street "A", number "1", area "B", zip "2"
            // gives "A 1, B, 2"; the city is left out.
            val roughAddress =
                "${form.street.value} ${form.streetNumber.value}, ${form.area.value}, ${form.zip.value}"

            addressUseCase.getAddressSuggestions(roughAddress, false).run {
                if (isSuccess) {
                    val selectedSuggestion = getOrNull()?.firstOrNull()
                    // Form edits are copied onto `address` on every success, even when no
                    // suggestion comes back.
                    updateAddress(form, address)

                    // Coordinates are taken from the first suggestion only if its area slug equals
                    // the current one; when both slugs are null they also count as equal, so a
                    // suggestion without an area still supplies coordinates for an address without
                    // an area.
                    if (selectedSuggestion?.area?.slug == address.area?.slug) {
                        selectedSuggestion?.latitude?.let { lat ->
                            selectedSuggestion.longitude?.let { lng ->
                                updateAddress(
                                    form,
                                    address.copy(latitude = lat, longitude = lng)
                                )
                            }
                        }
                    }

                    addressTrackingDelegate.postAddNewAddressSubmittedEvent(
                        address,
                        checkoutFlow
                    )

                    emitAddressVerifiedEvent()
                }
                // A `Result` is either success or failure, so exactly one of these branches runs.
                if (isFailure) {
                    emitGenericErrorState()
                }
            }
        }
    }

    /**
     * The area list is fetched for the city, and the selected name is matched case-insensitively.
     */
    private fun validateArea(city: String, area: String) {
        viewModelScope.launch {
            addressUseCase.getAreasByCityName(city).apply {
                if (isSuccess) {
                    updateValidatedArea(getOrNull()?.find {
                        it.name.equals(area, ignoreCase = true)
                    })
                }

                if (isFailure) {
                    areaError()
                }
            }
        }
    }

    /**
     * On a match the address takes the area together with its coordinates, and `updateAddress`
     * then overwrites the area's city and name with the form's spelling.
     */
    private fun updateValidatedArea(domainArea: DomainArea?) {
        if (domainArea != null) {
            if (updateAddress(
                    form = form,
                    address = address.copy(
                        area = domainArea,
                        latitude = domainArea.latitude,
                        longitude = domainArea.longitude
                    )
                )
                != null
            ) return
        }
        // No match: the area is removed from the address and `areaError` blanks the form's area,
        // which makes the next validation report it.
        updateAddress(form, address.copy(area = null))
        areaError()
    }

    /**
     * Also reached when fetching the city's areas fails, so a lookup error is shown as an invalid
     * area instead of the generic drawer.
     */
    private fun areaError() {
        form.area.value = ""
        validateForm()
    }

    /**
     * The form's values always override the passed address; the area is only renamed when the
     * address already holds one, so with a null area it stays null. The result is also stored in
     * `address`.
     */
    private fun updateAddress(
        form: AddressVerificationForm,
        address: DomainAddress
    ): DomainAddress {
        val street = form.street.value
        val streetNumber = form.streetNumber.value
        val label = form.label.value
        val zip = form.zip.value
        val areaName = form.area.value
        val city = form.city.value
        val area = address.area?.copy(
            city = city,
            name = areaName
        )

        this.address = address.copy(
            street = street,
            streetNumber = streetNumber,
            area = area,
            zip = zip,
            label = label
        )
        return this.address
    }

    /**
     * The `toString` overrides keep log output short; `AddressVerifiedEvent` still prints the full
     * address.
     */
    interface UiEvent {

        data class AddressVerifiedEvent(val address: DomainAddress) : UiEvent {
            override fun toString(): String {
                return "AddressVerified(address=$address)"
            }
        }

        data class AreaClickedEvent(val city: String) : UiEvent {
            override fun toString(): String {
                return "AreaClicked(city=$city)"
            }
        }

        data object CityClickedEvent : UiEvent {
            override fun toString(): String {
                return "CityClicked"
            }
        }
    }

    /**
     * `errorDrawer` is cleared only by the dismiss intent, and the two form-error fields change
     * only in `handleErrorState`.
     */
    data class UiState(
        val formErrors: AddressVerificationErrors = AddressVerificationErrors(),
        val inErrorState: Boolean = false,
        val errorDrawer: BaseViewModel.UiError? = null
    )
}
