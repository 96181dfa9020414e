/*
 * Carries a delivery address with screen type, delivery status and location method strings, each
 * set once by one of two constructors and read back through getters, with no setters. The nested
 * enums give lower-case labels through toString, but the location method is stored as a plain
 * String, so nothing ties it to those enum values.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.address.DomainAddress;

/**
 * Event which holds the address and other delivery information for tracking purposes.
 */

public class AddressDeliveryEvent {

    /**
     * Each constant overrides toString, so GEOLOCATION.toString() yields "auto" while
     * GEOLOCATION.name() still yields "GEOLOCATION".
     */
    public enum LocationMethodType {

        MANUAL {
            @Override
            public String toString() {
                return "manual";
            }
        },

        GEOLOCATION {
            @Override
            public String toString() {
                return "auto";
            }
        }
    }

    /**
     * NEW.toString() gives "new" and SAVED.toString() gives "saved"; no field of this class holds
     * this type.
     */
    public enum SavedAddressType {

        NEW {
            @Override
            public String toString() {
                return "new";
            }
        },

        SAVED {
            @Override
            public String toString() {
                return "saved";
            }
        }
    }

    private DomainAddress mAddress;
    private String mScreenType;
    private String mDeliveryStatus;
    private String mLocationMethod;

    public AddressDeliveryEvent(DomainAddress address, String screenType, String deliveryStatus,
                                String locationMethod) {
        this.mAddress = address;
        this.mScreenType = screenType;
        this.mDeliveryStatus = deliveryStatus;
        this.mLocationMethod = locationMethod;
    }

    public AddressDeliveryEvent(DomainAddress address, String screenType, String deliveryStatus) {
        this.mAddress = address;
        this.mScreenType = screenType;
        this.mDeliveryStatus = deliveryStatus;
        this.mLocationMethod = null;
    }

    public DomainAddress getAddress() {
        return mAddress;
    }

    public String getDeliveryStatus() {
        return mDeliveryStatus;
    }

    public String getLocationMethod() {
        return mLocationMethod;
    }

    public String getScreenType() {
        return mScreenType;
    }

    /**
     * False both after the three-argument constructor and after the four-argument one called with
     * a null method, since both leave the field null.
     */
    public boolean hasLocationMethod() {
        return mLocationMethod != null;
    }
}
