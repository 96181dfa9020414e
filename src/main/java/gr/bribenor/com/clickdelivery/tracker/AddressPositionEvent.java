/*
 * Holds an address, a screen type string and an integer position, each set only by the constructor
 * and returned unchanged by its getter.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.address.DomainAddress;

public class AddressPositionEvent {

    private DomainAddress address;
    private String screenType;
    /**
     * A primitive int, so it is never null; no range check is made and a negative position is kept
     * as given.
     */
    private int addressPosition;

    public AddressPositionEvent(DomainAddress address, String screenType, int addressPosition) {
        this.address = address;
        this.screenType = screenType;
        this.addressPosition = addressPosition;
    }

    public DomainAddress getAddress() {
        return address;
    }

    public int getAddressPosition() {
        return addressPosition;
    }

    public String getScreenType() {
        return screenType;
    }
}
