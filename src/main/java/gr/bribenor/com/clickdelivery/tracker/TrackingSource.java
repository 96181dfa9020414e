/*
 * Names six tracking sources, each with a string read through the public value field; toString
 * still gives the constant name, e.g. PUSH_NOTIFICATIONS.
 */
package gr.bribenor.com.clickdelivery.tracker;

public enum TrackingSource {
    USER_ORDERS("user_orders"),
    SHOP_RATINGS("shop_ratings"),
    ORDER_DETAILS("order_details"),
    RATING_DRAWER("rating_drawer"),
    PUSH_NOTIFICATIONS("push_notification"),
    REORDER_DRAWER_NEW_CHOICE("reorder_drawer_newChoice");

    public final String value;

    TrackingSource(String value) {
        this.value = value;
    }
}
