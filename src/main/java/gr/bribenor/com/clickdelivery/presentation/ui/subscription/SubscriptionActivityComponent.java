/*
 * Component contract whose single method injects a SubscriptionActivity.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription;

public interface SubscriptionActivityComponent {
  void injectSubscriptionActivity(SubscriptionActivity activity);
}
