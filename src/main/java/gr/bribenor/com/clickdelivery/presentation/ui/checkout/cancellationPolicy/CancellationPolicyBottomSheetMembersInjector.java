/*
 * Fills the event bus field of a CancellationPolicyBottomSheet. create wraps a provider, and each
 * injectMembers call takes a value from it and stores it through the static injectEventBus.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout.cancellationPolicy;

import dagger.MembersInjector;
import dagger.internal.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Missing generated code; written by hand in the style of StudentLandingFragmentMembersInjector.
 */
public final class CancellationPolicyBottomSheetMembersInjector implements MembersInjector<CancellationPolicyBottomSheet> {
  private final Provider<EventBus> eventBusProvider;

  /**
   * Private, so instances come only from create.
   */
  private CancellationPolicyBottomSheetMembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<CancellationPolicyBottomSheet> create(Provider<EventBus> eventBusProvider) {
    return new CancellationPolicyBottomSheetMembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(CancellationPolicyBottomSheet instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Static, so the field can be set without a provider; it writes the field directly, which
   * therefore cannot be private.
   */
  public static void injectEventBus(CancellationPolicyBottomSheet instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
