package gr.bribenor.com.clickdelivery.presentation.ui.address.list;

// Entry point through which the fragment gets its members injected.
public interface AddressListComponent {

    /**
     * Reached from Hilt_AddressListFragment.inject, which its injected flag limits to one call.
     */
    void injectAddressListFragment(AddressListFragment addressListFragment);
}
