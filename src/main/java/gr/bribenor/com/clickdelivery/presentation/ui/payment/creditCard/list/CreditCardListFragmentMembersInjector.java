/*
 * Sets the injectable fields of a CreditCardListFragment from three providers. create wraps the
 * providers. Each injectMembers call takes one instance from every provider: the presenter goes to
 * the base fragment's injector, and the ComponentsDelegate and EventBus are written straight into
 * the fragment's package-visible fields. The static setters can also be used on their own to set
 * just one field.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.payment.creditCard.list;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import dagger.internal.Provider;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

public final class CreditCardListFragmentMembersInjector implements MembersInjector<CreditCardListFragment> {
    private final Provider<ComponentsDelegate> componentsDelegateProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<CreditCardListPresenter> presenterProvider;

    /**
     * Private, so instances come only from create, which keeps the same provider order.
     */
    private CreditCardListFragmentMembersInjector(Provider<CreditCardListPresenter> presenterProvider, Provider<ComponentsDelegate> componentsDelegateProvider, Provider<EventBus> eventBusProvider) {
        this.presenterProvider = presenterProvider;
        this.componentsDelegateProvider = componentsDelegateProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<CreditCardListFragment> create(Provider<CreditCardListPresenter> presenterProvider, Provider<ComponentsDelegate> componentsDelegateProvider, Provider<EventBus> eventBusProvider) {
        return new CreditCardListFragmentMembersInjector(presenterProvider, componentsDelegateProvider, eventBusProvider);
    }

    public static void injectComponentsDelegate(CreditCardListFragment creditCardListFragment, ComponentsDelegate componentsDelegate) {
        creditCardListFragment.componentsDelegate = componentsDelegate;
    }

    public static void injectEventBus(CreditCardListFragment creditCardListFragment, EventBus eventBus) {
        creditCardListFragment.eventBus = eventBus;
    }

    /**
     * A fresh get() runs for each provider on every call, so instance sharing depends on each
     * provider's binding. The presenter is set first, then the delegate, then the bus.
     */
    @Override
    public void injectMembers(CreditCardListFragment creditCardListFragment) {
        BaseMvpFragmentMembersInjector.injectSetBasePresenter(creditCardListFragment, this.presenterProvider.get());
        injectComponentsDelegate(creditCardListFragment, this.componentsDelegateProvider.get());
        injectEventBus(creditCardListFragment, this.eventBusProvider.get());
    }
}
