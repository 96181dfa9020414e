/*
 * Fills a SubscriptionStatusBottomSheet's injected members from two providers. The presenter is
 * set through the base bottom sheet injector, and the components delegate is written directly to
 * the field. Instances come only from create, which takes the presenter provider first and the
 * delegate provider second.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status;

import gr.bribenor.com.clickdelivery.presentation.ui.base.bottomSheet.BaseMvpBottomSheetDialogFragmentNewMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import dagger.MembersInjector;

import dagger.internal.Provider;

public final class SubscriptionStatusBottomSheet_MembersInjector implements MembersInjector {
    private final Provider presenterProvider;
    private final Provider componentsDelegateProvider;

    /**
     * Untyped entry point: an argument that is not a SubscriptionStatusBottomSheet throws
     * ClassCastException.
     */
    public void injectMembers(Object o) {
        injectMembers((SubscriptionStatusBottomSheet) o);
    }

    public void injectMembers(SubscriptionStatusBottomSheet subscriptionStatusBottomSheet) {
        // Presenter first, then delegate. Each injection calls get on both providers, and a
        // provider value of the wrong type fails its cast.
        BaseMvpBottomSheetDialogFragmentNewMembersInjector.injectSetBasePresenter(subscriptionStatusBottomSheet, (SubscriptionStatusPresenter) this.presenterProvider.get());
        injectComponentsDelegate(subscriptionStatusBottomSheet, (ComponentsDelegate) this.componentsDelegateProvider.get());
    }

    private SubscriptionStatusBottomSheet_MembersInjector(Provider provider, Provider provider2) {
        this.presenterProvider = provider;
        this.componentsDelegateProvider = provider2;
    }

    public static MembersInjector create(Provider provider, Provider provider2) {
        return new SubscriptionStatusBottomSheet_MembersInjector(provider, provider2);
    }

    /**
     * Static, so it needs no injector instance. It stores the given value as is, null included.
     */
    public static void injectComponentsDelegate(SubscriptionStatusBottomSheet subscriptionStatusBottomSheet, ComponentsDelegate componentsDelegate) {
        subscriptionStatusBottomSheet.componentsDelegate = componentsDelegate;
    }
}
