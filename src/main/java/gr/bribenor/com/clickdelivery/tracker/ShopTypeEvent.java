/*
 * Describes a cart reminder event for a shop: which reminder step happened, plus the shop's main
 * cuisine, id and name. The step is a nested enum whose toString gives the reported string.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopTypeEvent {

    private final ReminderEventType type;
    private final String mainCuisine;
    private final Long shopId;
    private final String shopName;

    public ShopTypeEvent(ReminderEventType type, String mainCuisine, Long shopId, String shopName) {
        this.type = type;
        this.mainCuisine = mainCuisine;
        this.shopId = shopId;
        this.shopName = shopName;
    }

    public String getMainCuisine() {
        return mainCuisine;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public ReminderEventType getType() {
        return type;
    }

    public enum ReminderEventType {
        DRAWER_ACCEPTED("REMINDER_DRAWER_CART_ACCEPTED"),
        DRAWER_REJECTED("REMINDER_DRAWER_CART_REJECTED"),
        DRAWER_LOADED("REMINDER_DRAWER_CART_LOADED"),
        REMINDER_MESSAGE_SHOWN("REMINDER_MESSAGE_CART_SHOWN");

        private final String value;

        ReminderEventType(String value) {
            this.value = value;
        }

        /**
         * String use yields the mapped value, so DRAWER_LOADED prints as
         * "REMINDER_DRAWER_CART_LOADED", while name() still returns "DRAWER_LOADED". valueOf needs
         * the constant name, not this string.
         */
        @Override
        public String toString() {
            return this.value;
        }
    }
}
