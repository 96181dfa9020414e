/*
 * Holds the details of one subscription event: page, subscription type and state, whether the user
 * is subscribed, an error message, the event origin and coupon details. All eight fields are final
 * and are set only by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionEventInfo {
  private final String pageType;
  private final String subscriptionType;
  /**
   * This is a boxed Boolean, so besides true and false it may be null, and unboxing null throws
   * NullPointerException.
   */
  private final Boolean subscribedUser;
  private final String errorMessage;
  private final String subscriptionState;
  private final String eventOrigin;
  private final String couponBenefit;
  private final String couponDuration;

  /**
   * Seven of the eight parameters are Strings, so mixing up errorMessage and subscriptionState,
   * for instance, still compiles.
   */
  public SubscriptionEventInfo(String pageType, String subscriptionType, Boolean subscribedUser,
      String errorMessage, String subscriptionState, String eventOrigin, String couponBenefit,
      String couponDuration) {
    this.pageType = pageType;
    this.subscriptionType = subscriptionType;
    this.subscribedUser = subscribedUser;
    this.errorMessage = errorMessage;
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

  public String getErrorMessage() {
    return errorMessage;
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

  public String getSubscriptionState() {
    return subscriptionState;
  }

  public String getSubscriptionType() {
    return subscriptionType;
  }
}
