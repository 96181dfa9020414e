/*
 * Declares the single method the cancel-submit base fragment calls to inject itself.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.submit;

public interface SubscriptionCancelSubmitComponent {
  void injectSubscriptionCancelSubmitComposeFragment(SubscriptionCancelSubmitComposeFragment arg);
}
