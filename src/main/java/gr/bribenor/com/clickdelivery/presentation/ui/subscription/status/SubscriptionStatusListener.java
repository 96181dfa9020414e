/*
 * Callbacks for subscription status events: a rejected subscription, opening the Sca web view
 * fragment with a string, and replacing the list of plans.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

import com.bribenor.domain.model.component.SubscriptionComponent;

import java.util.List;

public interface SubscriptionStatusListener {

    void onSubscriptionReject();

    void openScaWebViewFragment(String str);

    void updatePlans(List<SubscriptionComponent.Plan> list);
}
