/*
 * Carries page and subscription details for a tracking event. The four final values are fixed at
 * construction and exposed unchanged through getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class PageSubscriptionParams {

    private final String pageType;
    private final String subscriptionType;
    /**
     * Boxed Boolean, so it can hold null as well as true or false, and callers must check for null
     * before unboxing.
     */
    private final Boolean subscribedUser;
    private final String subscriptionState;

    public PageSubscriptionParams(String pageType, String subscriptionType, Boolean subscribedUser, String subscriptionState) {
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
