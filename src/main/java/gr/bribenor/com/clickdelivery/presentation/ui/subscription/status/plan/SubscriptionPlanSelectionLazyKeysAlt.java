/*
 * Holds a reassignable public string that names a class, plus a static SubscriptionStatusViewModel
 * field left null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan;

public final class SubscriptionPlanSelectionLazyKeysAlt {
  public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan.i0";

  static SubscriptionStatusViewModel keepFieldType;
}
