/*
 * Holds a screen type string together with a DomainAddress in two final fields, set once by the
 * constructor and returned by plain getters with no checks.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.address.DomainAddress;

public class AddressScreenEvent2 {
    private final String screenType;
    private final DomainAddress address;

    public AddressScreenEvent2(String screenType, DomainAddress address) {
        this.screenType = screenType;
        this.address = address;
    }

    public DomainAddress getAddress() {
        return address;
    }

    public String getScreenType() {
        return screenType;
    }
}
