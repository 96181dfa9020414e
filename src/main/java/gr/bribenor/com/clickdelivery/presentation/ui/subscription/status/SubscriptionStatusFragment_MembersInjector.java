package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import dt.a_2;

import app.provider.d_2;

/**
 * Sets the fragment's presenter and components delegate by calling get() on each provider.
 */
public final class SubscriptionStatusFragment_MembersInjector implements a_2 {
    private final d_2 presenterProvider;
    private final d_2 componentsDelegateProvider;

    /**
     * This is the untyped entry point. A non-SubscriptionStatusFragment argument throws
     * ClassCastException.
     */
    public void injectMembers(Object o) {
        injectMembers((SubscriptionStatusFragment) o);
    }

    public void injectMembers(SubscriptionStatusFragment subscriptionStatusFragment) {
        // The presenter goes in through the base class first. A provider value that is not a
        // SubscriptionStatusPresenter fails the cast.
        BaseMvpFragmentMembersInjector.injectSetBasePresenter(subscriptionStatusFragment, (SubscriptionStatusPresenter) this.presenterProvider.get());
        injectComponentsDelegate(subscriptionStatusFragment, (ComponentsDelegate) this.componentsDelegateProvider.get());
    }

    private SubscriptionStatusFragment_MembersInjector(d_2 provider, d_2 provider2) {
        this.presenterProvider = provider;
        this.componentsDelegateProvider = provider2;
    }

    public static a_2 create(d_2 provider, d_2 provider2) {
        return new SubscriptionStatusFragment_MembersInjector(provider, provider2);
    }

    public static void injectComponentsDelegate(SubscriptionStatusFragment subscriptionStatusFragment, ComponentsDelegate componentsDelegate) {
        subscriptionStatusFragment.componentsDelegate = componentsDelegate;
    }
}
