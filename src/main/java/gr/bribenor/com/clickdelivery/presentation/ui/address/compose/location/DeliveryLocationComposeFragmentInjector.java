/*
 * Contract for injecting a DeliveryLocationComposeFragment, which the Hilt base fragment calls
 * through its generated component.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose.location;

public interface DeliveryLocationComposeFragmentInjector {
    void injectDeliveryLocationComposeFragment(DeliveryLocationComposeFragment deliveryLocationComposeFragment);
}
