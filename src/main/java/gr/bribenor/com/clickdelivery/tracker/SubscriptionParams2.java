/*
 * Holds a subscription type and state as two final strings, set once by the constructor and read
 * through getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionParams2 {

    private final String subscriptionType;
    private final String subscriptionState;

    public SubscriptionParams2(String subscriptionType, String subscriptionState) {
        this.subscriptionType = subscriptionType;
        this.subscriptionState = subscriptionState;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

}
