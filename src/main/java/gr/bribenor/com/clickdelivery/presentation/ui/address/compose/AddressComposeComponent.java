/*
 * Declares the injection entry point that fills an AddressComposeActivity's dependencies.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.compose;

public interface AddressComposeComponent {
    void injectAddressComposeActivity(AddressComposeActivity addressComposeActivity);
}
