/*
 * Holds one subscription state string in a final field, which is read through
 * getSubscriptionState.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class SubscriptionStateInfo {
  private final String subscriptionState;

  public SubscriptionStateInfo(String subscriptionState) {
    this.subscriptionState = subscriptionState;
  }

  public String getSubscriptionState() {
    return subscriptionState;
  }
}
