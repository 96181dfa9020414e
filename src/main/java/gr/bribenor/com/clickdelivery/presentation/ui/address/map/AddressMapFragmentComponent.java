/*
 * Injection method that Hilt_AddressMapFragment calls once when the fragment attaches.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.address.map;

public interface AddressMapFragmentComponent {
    void injectAddressMapFragment(AddressMapFragment addressMapFragment);
}
