/*
 * Gives the component a typed hook that injects a SubscriptionSuccessFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success;

public interface SubscriptionSuccessFragmentInjector {
  void injectSubscriptionSuccessFragment(SubscriptionSuccessFragment subscriptionSuccessFragment);
}
