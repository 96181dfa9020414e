/*
 * Declares the single method the cancel-success base fragment calls to inject itself.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.success;

public interface SubscriptionCancelSuccessComponent {
  void injectSubscriptionCancelSuccessComposeFragment(SubscriptionCancelSuccessComposeFragment arg);
}
