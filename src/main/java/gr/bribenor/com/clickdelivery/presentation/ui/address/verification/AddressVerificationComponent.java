/*
 * Declares the one injection entry point for the address verification fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.verification;

public interface AddressVerificationComponent {
    void injectAddressVerificationFragment(AddressVerificationFragment addressVerificationFragment);
}
