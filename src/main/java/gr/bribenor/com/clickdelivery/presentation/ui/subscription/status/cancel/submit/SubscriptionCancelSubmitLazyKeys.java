/*
 * Pairs a public, mutable class-name string with a static field typed CancelSubmitViewModel, which
 * defaults to null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit;

public final class SubscriptionCancelSubmitLazyKeys {
  public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.x";

  static CancelSubmitViewModel keepFieldType;
}
