package gr.bribenor.com.clickdelivery.presentation.ui.address.details;

// Entry point through which the fragment gets its members injected.
public interface AddressDetailsComponent {

    /**
     * Reached from Hilt_AddressDetailsFragment.inject, which its injected flag limits to one call
     * per fragment.
     */
    void injectAddressDetailsFragment(AddressDetailsFragment addressDetailsFragment);
}
