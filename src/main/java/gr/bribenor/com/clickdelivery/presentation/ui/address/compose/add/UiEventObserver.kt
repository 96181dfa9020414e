/*
 * Collects the add-address view model's UI events and routes each one to a callback from the
 * caller. AddressSelected passes its address to onAddressAdded, and GeolocationClicked calls
 * onDetectLocationClicked.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.add

import app.address.Address
import kotlinx.coroutines.flow.FlowCollector

internal object UiEventObserver {
    suspend fun observe(
        viewModel: AddAddressViewModel,
        onAddressAdded: (Address) -> Unit,
        onDetectLocationClicked: Function0<Unit>
    ) {
        // This suspends until uiEvent completes or the calling coroutine is cancelled, so it must
        // run in a coroutine tied to the screen's lifetime.
        viewModel.uiEvent.collect(
            UiEventCollector(
                onAddressAdded = onAddressAdded,
                onDetectLocationClicked = onDetectLocationClicked
            )
        )
    }

    private class UiEventCollector(
        private val onAddressAdded: (Address) -> Unit,
        private val onDetectLocationClicked: Function0<Unit>,
    ) : FlowCollector<AddAddressViewModel.UiEvent> {

        override suspend fun emit(value: AddAddressViewModel.UiEvent) {
            when (value) {
                is AddAddressViewModel.UiEvent.AddressSelected -> {
                    onAddressAdded.invoke(value.address)
                }
                is AddAddressViewModel.UiEvent.GeolocationClicked -> {
                    onDetectLocationClicked.invoke()
                }
            }
        }
    }
}
