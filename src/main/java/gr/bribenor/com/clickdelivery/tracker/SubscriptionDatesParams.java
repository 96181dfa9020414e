/*
 * Adds start and end dates, an event origin, and a coupon benefit and duration to the subscription
 * fields, for nine final fields set only by the constructor. It shares no type with
 * SubscriptionParams or SubscriptionCouponParams, so the overlapping fields are declared again
 * here. The getters return the stored values unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionDatesParams {

    private final String pageType;
    private final String subscriptionType;
    /**
     * Boxed, so null is possible besides true and false.
     */
    private final Boolean subscribedUser;
    /**
     * Both dates are kept as Strings with no parsing or format check, so whatever text the caller
     * passes comes back as is.
     */
    private final String subscriptionStartDate;
    private final String subscriptionEndDate;
    private final String subscriptionState;
    private final String eventOrigin;
    private final String couponBenefit;
    private final String couponDuration;

    /**
     * Eight of the nine parameters are Strings. A swapped pair, such as start and end date,
     * compiles without error, so keep this order at call sites.
     */
    public SubscriptionDatesParams(String pageType, String subscriptionType,
                                   Boolean subscribedUser, String subscriptionStartDate,
                                   String subscriptionEndDate, String subscriptionState,
                                   String eventOrigin, String couponBenefit, String couponDuration) {
        this.pageType = pageType;
        this.subscriptionType = subscriptionType;
        this.subscribedUser = subscribedUser;
        this.subscriptionStartDate = subscriptionStartDate;
        this.subscriptionEndDate = subscriptionEndDate;
        this.subscriptionState = subscriptionState;
        this.eventOrigin = eventOrigin;
        this.couponBenefit = couponBenefit;
        this.couponDuration = couponDuration;
    }

    public String getCouponBenefit() {
        return couponBenefit;
    }

    public String getCouponDuration() {
        return couponDuration;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getPageType() {
        return pageType;
    }

    public Boolean getSubscribedUser() {
        return subscribedUser;
    }

    public String getSubscriptionEndDate() {
        return subscriptionEndDate;
    }

    public String getSubscriptionStartDate() {
        return subscriptionStartDate;
    }

    public String getSubscriptionState() {
        return subscriptionState;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }
}
