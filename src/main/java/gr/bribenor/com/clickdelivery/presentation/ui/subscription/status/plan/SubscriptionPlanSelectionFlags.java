/*
 * A holder that cannot be instantiated, whose static provide() always returns true.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan;

public final class SubscriptionPlanSelectionFlags {
  private SubscriptionPlanSelectionFlags() {
  }

  public static boolean provide() {
    return true;
  }
}
