/*
 * Carries the subscription context for a coupon tracking call: page type, subscription type,
 * whether the user is subscribed, subscription state, and the coupon's benefit and duration. All
 * six fields are final and copied straight from the constructor. It repeats the four fields of
 * SubscriptionParams and adds two coupon strings, without inheriting from it.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionCouponParams {

    private final String pageType;
    private final String subscriptionType;
    /**
     * Boxed Boolean, so the subscribed flag can be null as well as true or false.
     */
    private final Boolean subscribedUser;
    private final String subscriptionState;
    private final String couponBenefit;
    private final String couponDuration;


    /**
     * Five of the six parameters are Strings, so callers must keep this exact order.
     */
    public SubscriptionCouponParams(String pageType, String subscriptionType,
                                    Boolean subscribedUser, String subscriptionState,
                                    String couponBenefit, String couponDuration) {
        this.pageType = pageType;
        this.subscriptionType = subscriptionType;
        this.subscribedUser = subscribedUser;
        this.subscriptionState = subscriptionState;
        this.couponBenefit = couponBenefit;
        this.couponDuration = couponDuration;
    }

    public String getCouponBenefit() {
        return couponBenefit;
    }

    public String getCouponDuration() {
        return couponDuration;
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
