/*
 * Static provide() returns true unconditionally, and the private constructor prevents any
 * instances.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit;

public final class SubscriptionCancelSubmitFlags {
  private SubscriptionCancelSubmitFlags() {
  }

  public static boolean provide() {
    return true;
  }
}
