/*
 * Holds page type, event origin and subscription state Strings in final fields set by the
 * constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionStateEvent2 {

    private final String pageType;
    private final String subscriptionState;
    private final String eventOrigin;

    /**
     * The constructor takes eventOrigin second and subscriptionState third, unlike the field
     * order; all three are Strings, so a swap compiles.
     */
    public SubscriptionStateEvent2(String pageType, String eventOrigin, String subscriptionState) {
        this.pageType = pageType;
        this.subscriptionState = subscriptionState;
        this.eventOrigin = eventOrigin;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getPageType() {
        return pageType;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

}
