/*
 * Pairs a subscription type with a subscription state, both final strings. The constructor takes
 * the type first and the state second, and since both are Strings, swapped arguments still
 * compile.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionStatusInfo {
  private final String subscriptionType;
  private final String subscriptionState;

  public SubscriptionStatusInfo(String subscriptionType, String subscriptionState) {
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
