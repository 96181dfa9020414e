/*
 * Injection entry point that Hilt_SubscriptionStatusBottomSheet.inject casts its component to.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

public interface SubscriptionStatusBottomSheetComponent {

    void injectSubscriptionStatusBottomSheet(SubscriptionStatusBottomSheet subscriptionStatusBottomSheet);
}
