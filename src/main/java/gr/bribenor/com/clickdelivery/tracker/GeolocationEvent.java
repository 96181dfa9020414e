/*
 * Describes a geolocation screen action for an order: the order id, an address string, the screen
 * type and which of three actions happened. The nested enum supplies the action and its string
 * form.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class GeolocationEvent {

    public enum GeolocationEventType {
        SCREEN_LOADED("GEOLOCATION_SCREEN_LOADED"),
        SHARE_CLICKED("GEOLOCATION_SHARE_CLICKED"),
        EDIT_CLICKED("GEOLOCATION_EDIT_CLICKED");

        private final String value;

        GeolocationEventType(String value) {
            this.value = value;
        }

        /**
         * Returns the stored label, so SHARE_CLICKED prints as GEOLOCATION_SHARE_CLICKED, while
         * name() still returns SHARE_CLICKED.
         */
        @Override
        public String toString() {
            return value;
        }
    }

    private final Long orderId;
    private final String address;
    private final String screenType;
    private final GeolocationEventType type;

    public GeolocationEvent(Long orderId,
                            String address,
                            String screenType,
                            GeolocationEventType type) {
        this.orderId = orderId;
        this.address = address;
        this.screenType = screenType;
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getScreenType() {
        return screenType;
    }

    public GeolocationEventType getType() {
        return type;
    }
}
