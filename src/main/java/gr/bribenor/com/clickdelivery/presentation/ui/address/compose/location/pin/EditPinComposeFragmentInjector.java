/*
 * Contract for injecting an EditDeliveryLocationPinComposeFragment, which the Hilt base fragment
 * calls through its generated component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location.pin;

public interface EditPinComposeFragmentInjector {
    void injectEditDeliveryLocationPinComposeFragment(EditDeliveryLocationPinComposeFragment editDeliveryLocationPinComposeFragment);
}
