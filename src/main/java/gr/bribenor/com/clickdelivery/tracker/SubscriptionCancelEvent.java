/*
 * Pairs a subscription type with a cancel reason, both Strings in final fields set by the
 * constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionCancelEvent {

    private final String subscriptionType;
    private final String subscriptionCancelReason;

    /**
     * Both parameters are Strings, so the order type then reason is the only guard against
     * swapping them.
     */
    public SubscriptionCancelEvent(String subscriptionType, String subscriptionCancelReason) {
        this.subscriptionType = subscriptionType;
        this.subscriptionCancelReason = subscriptionCancelReason;
    }

    public String getSubscriptionCancelReason() {
        return subscriptionCancelReason;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }
}
