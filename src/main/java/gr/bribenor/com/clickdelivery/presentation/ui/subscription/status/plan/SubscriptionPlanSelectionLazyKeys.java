/*
 * Keeps a public, non-final class-name string and a static field typed
 * SubscriptionStatusViewModel, which starts out null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan;

public final class SubscriptionPlanSelectionLazyKeys {
  public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.i0";

  static SubscriptionStatusViewModel keepFieldType;
}
