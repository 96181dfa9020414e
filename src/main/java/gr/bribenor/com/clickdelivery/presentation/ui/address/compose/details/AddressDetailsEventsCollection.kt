/*
 * Collects the view model's one-off UI events and calls the matching callback for each, passing
 * along the address when the event carries one.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.details

import com.bribenor.domain.model.address.DomainAddress

internal suspend fun AddressDetailsEventsCollection(
    viewModel: AddressDetailsViewModel,
    onAddressSaved: (DomainAddress) -> Unit,
    onEditPinClicked: (DomainAddress) -> Unit,
    onDeliveryAddressClicked: () -> Unit,
    onBackClicked: () -> Unit
) {
    // collect suspends for as long as the flow keeps emitting, so the caller's coroutine scope
    // decides when collection stops. DismissFlow is routed to onBackClicked.
    viewModel.uiEvent.collect { event ->
        when (event) {
            is AddressDetailsViewModel.UiEvent.AddressSaved -> onAddressSaved(event.address)
            is AddressDetailsViewModel.UiEvent.EditPInClicked -> onEditPinClicked(event.address)
            is AddressDetailsViewModel.UiEvent.DeliveryAddressClicked -> onDeliveryAddressClicked()
            is AddressDetailsViewModel.UiEvent.DismissFlow -> onBackClicked()
        }
    }
}
