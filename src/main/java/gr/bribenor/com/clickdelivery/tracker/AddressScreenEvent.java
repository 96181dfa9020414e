/*
 * Pairs an address with a screen type string, both assigned once in the constructor; the address
 * is held by reference, not copied.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.address.DomainAddress;

public class AddressScreenEvent {
    private DomainAddress mAddress;
    private String mScreenType;

    public AddressScreenEvent(DomainAddress address, String screenType) {
        this.mAddress = address;
        this.mScreenType = screenType;
    }

    public DomainAddress getAddress() {
        return mAddress;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
