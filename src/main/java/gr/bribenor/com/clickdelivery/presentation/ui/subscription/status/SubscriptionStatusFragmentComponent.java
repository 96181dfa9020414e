/*
 * Injection entry point that Hilt_SubscriptionStatusFragment.inject casts its component to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

public interface SubscriptionStatusFragmentComponent {

    void injectSubscriptionStatusFragment(SubscriptionStatusFragment subscriptionStatusFragment);
}
