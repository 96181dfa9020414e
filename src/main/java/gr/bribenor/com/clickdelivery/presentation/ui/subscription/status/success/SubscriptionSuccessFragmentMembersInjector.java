/*
 * Fills a SubscriptionSuccessFragment's injectable fields from three providers. injectMembers
 * first sets the presenter through the base fragment's injector, then sets the components
 * delegate, then the event bus. Each provider's get is called once per injectMembers call. The
 * static setters write the fields directly, so other code can inject a single field without
 * building this object.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;

import dagger.internal.Provider;

public final class SubscriptionSuccessFragmentMembersInjector implements MembersInjector<SubscriptionSuccessFragment> {
  private final Provider<SubscriptionSuccessPresenter> presenterProvider;

  private final Provider<ComponentsDelegate> componentsDelegateProvider;

  private final Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;

  /**
   * Private so that instances come only from create, which passes the three providers through
   * unchanged.
   */
  private SubscriptionSuccessFragmentMembersInjector(
      Provider<SubscriptionSuccessPresenter> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider,
      Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SubscriptionSuccessFragment> create(
      Provider<SubscriptionSuccessPresenter> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider,
      Provider<org.greenrobot.eventbus.EventBus> eventBusProvider) {
    return new SubscriptionSuccessFragmentMembersInjector(presenterProvider, componentsDelegateProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SubscriptionSuccessFragment instance) {
    // Sets the presenter before the subclass fields, so the base fragment's presenter slot is
    // filled first.
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectComponentsDelegate(SubscriptionSuccessFragment instance,
      ComponentsDelegate componentsDelegate) {
    // Writes the field directly. The value is not checked, so a null from the provider would be
    // stored as null.
    instance.componentsDelegate = componentsDelegate;
  }

  public static void injectEventBus(SubscriptionSuccessFragment instance, org.greenrobot.eventbus.EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
