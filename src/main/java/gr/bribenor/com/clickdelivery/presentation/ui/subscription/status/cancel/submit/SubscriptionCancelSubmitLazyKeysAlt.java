/*
 * Holds a public, reassignable string that names a class and a static CancelSubmitViewModel field
 * left at null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit;

public final class SubscriptionCancelSubmitLazyKeysAlt {
  public static String lazyClassKeyName = "gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit.x";

  static CancelSubmitViewModel keepFieldType;
}
