/*
 * Single injection entry point that Hilt_SubscriptionCancelConfirmationComposeFragment.inject
 * casts its component to before injecting the fragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm;

public interface SubscriptionCancelConfirmationComposeFragmentComponent {

    void injectSubscriptionCancelConfirmationComposeFragment(SubscriptionCancelConfirmationComposeFragment subscriptionCancelConfirmationComposeFragment);
}
