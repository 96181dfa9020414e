/*
 * Injection method that Hilt_AddressMapVerificationFragment invokes once when that fragment
 * attaches.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.mapVerification;

public interface AddressMapVerificationFragmentComponent {
    void injectAddressMapVerificationFragment(AddressMapVerificationFragment addressMapVerificationFragment);
}
