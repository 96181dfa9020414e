/*
 * Holds a boxed amount, one string of available plans, a subscription state and an event origin,
 * each final and set once by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionPlansEvent {

    private final Integer amount;
    /**
     * One String rather than a collection; this class does no parsing or splitting of it.
     */
    private final String availablePlans;
    private final String subscriptionState;
    private final String eventOrigin;

    public SubscriptionPlansEvent(Integer amount, String availablePlans, String subscriptionState, String eventOrigin) {
        this.amount = amount;
        this.availablePlans = availablePlans;
        this.subscriptionState = subscriptionState;
        this.eventOrigin = eventOrigin;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getAvailablePlans() {
        return availablePlans;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }
}
