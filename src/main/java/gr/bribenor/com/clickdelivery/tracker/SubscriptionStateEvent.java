/*
 * Groups a subscription type, subscription state and event origin as three final strings; the
 * constructor takes them in that order, and since all are Strings a swap compiles unnoticed.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionStateEvent {
    private final String subscriptionType;
    private final String subscriptionState;
    private final String eventOrigin;

    public SubscriptionStateEvent(String subscriptionType, String subscriptionState, String eventOrigin) {
        this.subscriptionType = subscriptionType;
        this.subscriptionState = subscriptionState;
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }
}
