/*
 * Dagger members injector that fills the fragment's eventBus field. create wraps an EventBus
 * provider, and injectMembers pulls one instance from it and hands it to the static
 * injectEventBus, which can also be called directly with an EventBus already at hand.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm;

import dagger.MembersInjector;
import dagger.internal.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Missing generated code; written by hand in the style of StudentLandingFragmentMembersInjector.
 */
public final class SubscriptionCancelConfirmationComposeFragmentMembersInjector implements MembersInjector<SubscriptionCancelConfirmationComposeFragment> {
  private final Provider<EventBus> eventBusProvider;

  /**
   * Private, so instances come only from create.
   */
  private SubscriptionCancelConfirmationComposeFragmentMembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SubscriptionCancelConfirmationComposeFragment> create(Provider<EventBus> eventBusProvider) {
    return new SubscriptionCancelConfirmationComposeFragmentMembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(SubscriptionCancelConfirmationComposeFragment instance) {
    // get is called on every injection, so whether fragments share one EventBus depends on the
    // provider's scope.
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(SubscriptionCancelConfirmationComposeFragment instance, EventBus eventBus) {
    // Assigns the field directly, so eventBus must not be private in the fragment.
    instance.eventBus = eventBus;
  }
}
