package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.cancel.confirm;

import dt.a_2;

import m20.c_2;

/**
 * Sets only the eventBus field of the cancel confirmation fragment, using one provider.
 */
public final class SubscriptionCancelEventBusInjector implements a_2 {
    private final pt.d_2 eventBusProvider;

    public void injectMembers(Object o) {
        injectMembers((SubscriptionCancelConfirmationComposeFragment) o);
    }

    public void injectMembers(SubscriptionCancelConfirmationComposeFragment subscriptionCancelConfirmationComposeFragment) {
        // The provider value is cast to c_2, and any other type throws ClassCastException.
        injectEventBus(subscriptionCancelConfirmationComposeFragment, (c_2) this.eventBusProvider.get());
    }

    private SubscriptionCancelEventBusInjector(pt.d_2 provider) {
        this.eventBusProvider = provider;
    }

    public static a_2 create(pt.d_2 provider) {
        return new SubscriptionCancelEventBusInjector(provider);
    }

    public static void injectEventBus(SubscriptionCancelConfirmationComposeFragment subscriptionCancelConfirmationComposeFragment, c_2 eventBus) {
        subscriptionCancelConfirmationComposeFragment.eventBus = eventBus;
    }
}
