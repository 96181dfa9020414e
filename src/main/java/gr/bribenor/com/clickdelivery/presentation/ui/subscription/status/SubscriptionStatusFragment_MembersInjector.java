/*
 * Fills a SubscriptionStatusFragment's injected members from two providers. The presenter goes
 * through the base fragment injector's setter, and the components delegate is assigned to the
 * field directly. create takes the presenter provider first and the delegate provider second.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class SubscriptionStatusFragment_MembersInjector implements MembersInjector {
    private final Provider presenterProvider;
    private final Provider componentsDelegateProvider;

    /**
     * Untyped entry point: any argument other than a SubscriptionStatusFragment makes the cast
     * throw.
     */
    public void injectMembers(Object o) {
        injectMembers((SubscriptionStatusFragment) o);
    }

    public void injectMembers(SubscriptionStatusFragment subscriptionStatusFragment) {
        // The presenter is set before the delegate. Both providers are asked for a value on every
        // injection, and a wrongly typed value fails the cast.
        BaseMvpFragmentMembersInjector.injectSetBasePresenter(subscriptionStatusFragment, (SubscriptionStatusPresenter) this.presenterProvider.get());
        injectComponentsDelegate(subscriptionStatusFragment, (ComponentsDelegate) this.componentsDelegateProvider.get());
    }

    private SubscriptionStatusFragment_MembersInjector(Provider provider, Provider provider2) {
        this.presenterProvider = provider;
        this.componentsDelegateProvider = provider2;
    }

    public static MembersInjector create(Provider provider, Provider provider2) {
        return new SubscriptionStatusFragment_MembersInjector(provider, provider2);
    }

    /**
     * Static field write that needs no injector instance; the value is stored unchanged, null
     * included.
     */
    public static void injectComponentsDelegate(SubscriptionStatusFragment subscriptionStatusFragment, ComponentsDelegate componentsDelegate) {
        subscriptionStatusFragment.componentsDelegate = componentsDelegate;
    }
}
