package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.address.DomainAddress;

/**
 * Event which holds the address information for tracking purposes.
 */

public class AddressEvent {

    private DomainAddress mAddress;

    /**
     * The address is held by reference and may be null. getAddress returns it unchanged.
     */
    public AddressEvent(DomainAddress mAddress) {
        this.mAddress = mAddress;
    }

    public DomainAddress getAddress() {
        return mAddress;
    }

}
