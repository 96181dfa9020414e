package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status

import com.bribenor.domain.model.component.SubscriptionComponent
import subscription.SubscriptionInfo

/**
 * Written from SubscriptionStatusDelegate (missing from the tree): the subscription actions a
 * status screen hands to its delegate.
 */
interface SubscriptionStatusActions {
    fun onSubscriptionCreated(subscription: SubscriptionInfo?)

    fun onSubscriptionCancelled()

    fun cancelSubscription()

    fun onSubscriptionCancelConfirmed()

    fun openSubscriptionCancelSuccess(subscriptionEndDate: String)

    fun openSubscriptionCancelSubmit(reasons: List<SubscriptionComponent.CancellationReason>, subscriptionType: String)
}
