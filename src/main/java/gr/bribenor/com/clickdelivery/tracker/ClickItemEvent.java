/*
 * Holds three Strings in final fields: a subscription type, a subscription state and a clicked
 * item, all assigned in the constructor and returned by getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ClickItemEvent {

    private final String subscriptionType;
    private final String subscriptionState;
    private final String clickItem;

    /**
     * All three parameters are Strings, so the order type, state, item is the only thing that
     * keeps them apart.
     */
    public ClickItemEvent(String subscriptionType, String subscriptionState, String clickItem) {
        this.subscriptionType = subscriptionType;
        this.subscriptionState = subscriptionState;
        this.clickItem = clickItem;
    }

    public String getClickItem() {
        return clickItem;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

}
