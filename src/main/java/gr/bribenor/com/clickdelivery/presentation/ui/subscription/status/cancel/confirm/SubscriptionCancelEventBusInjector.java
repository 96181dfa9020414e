/*
 * Sets the event bus field of a SubscriptionCancelConfirmationComposeFragment from one provider.
 * create builds the injector, and each injectMembers call fetches a bus from that provider.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm;

import dagger.internal.Provider;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class SubscriptionCancelEventBusInjector implements MembersInjector {
    private final Provider eventBusProvider;

    /**
     * Untyped entry point: the argument must be a SubscriptionCancelConfirmationComposeFragment,
     * or the cast throws.
     */
    public void injectMembers(Object o) {
        injectMembers((SubscriptionCancelConfirmationComposeFragment) o);
    }

    public void injectMembers(SubscriptionCancelConfirmationComposeFragment subscriptionCancelConfirmationComposeFragment) {
        // The provider value is cast to EventBus, and any other type throws ClassCastException.
        injectEventBus(subscriptionCancelConfirmationComposeFragment, (EventBus) this.eventBusProvider.get());
    }

    private SubscriptionCancelEventBusInjector(Provider provider) {
        this.eventBusProvider = provider;
    }

    public static MembersInjector create(Provider provider) {
        return new SubscriptionCancelEventBusInjector(provider);
    }

    /**
     * Static field write that needs no injector instance; the bus is stored as given, null
     * included.
     */
    public static void injectEventBus(SubscriptionCancelConfirmationComposeFragment subscriptionCancelConfirmationComposeFragment, EventBus eventBus) {
        subscriptionCancelConfirmationComposeFragment.eventBus = eventBus;
    }
}
