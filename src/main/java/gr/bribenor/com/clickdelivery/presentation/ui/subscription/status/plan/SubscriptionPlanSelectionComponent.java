/*
 * Declares the one method through which the plan-selection base fragment injects itself.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.plan;

public interface SubscriptionPlanSelectionComponent {
  void injectSubscriptionPlanSelectionComposeFragment(SubscriptionPlanSelectionComposeFragment arg);
}
