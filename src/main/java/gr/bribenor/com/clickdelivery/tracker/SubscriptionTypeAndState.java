/*
 * Has the same fields and constructor order as SubscriptionStatusInfo: a final subscription type
 * and state, with the type first. Swapping the two String arguments would compile unnoticed.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionTypeAndState {
  private final String subscriptionType;
  private final String subscriptionState;

  public SubscriptionTypeAndState(String subscriptionType, String subscriptionState) {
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
