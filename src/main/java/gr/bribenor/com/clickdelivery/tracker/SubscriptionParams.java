/*
 * Holds four final fields describing a user's subscription context on a page: page type,
 * subscription type, a subscribed flag and a state string. The constructor stores them unchanged
 * and the getters return them.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionParams {

    private final String pageType;
    private final String subscriptionType;
    /**
     * Boxed Boolean, so code that reads it must handle null.
     */
    private final Boolean subscribedUser;
    private final String subscriptionState;

    public SubscriptionParams(String pageType, String subscriptionType,
                              Boolean subscribedUser, String subscriptionState) {
        this.pageType = pageType;
        this.subscriptionType = subscriptionType;
        this.subscribedUser = subscribedUser;
        this.subscriptionState = subscriptionState;
    }

    public String getPageType() {
        return pageType;
    }

    public Boolean getSubscribedUser() {
        return subscribedUser;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }
}
