/*
 * Holds an address and a screen type string, set once in the constructor and read back through
 * getters. The fields are not final, but nothing here reassigns them.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.address.DomainAddress;

public class AddressScreenParams {

    private DomainAddress mAddress;
    private String mScreenType;

    public AddressScreenParams(DomainAddress address, String screenType) {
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
