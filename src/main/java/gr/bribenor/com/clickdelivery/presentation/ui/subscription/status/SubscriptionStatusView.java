/*
 * Screen callbacks for creating a subscription and for each cancellation step, from starting and
 * confirming a cancellation to opening the submit screen with its reasons and a string, and then
 * the success screen.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

import com.bribenor.domain.model.component.SubscriptionComponent;

import java.util.List;

public interface SubscriptionStatusView {

    void cancelSubscription();

    void onSubscriptionCancelConfirmed();

    void onSubscriptionCancelled();

    void onSubscriptionCreated(subscription.SubscriptionInfo subscriptionInfo);

    void openSubscriptionCancelSubmit(List<SubscriptionComponent.CancellationReason> list, String str);

    void openSubscriptionCancelSuccess(String str);
}
