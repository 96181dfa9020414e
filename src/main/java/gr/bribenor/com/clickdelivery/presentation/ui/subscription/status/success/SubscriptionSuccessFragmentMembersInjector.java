package gr.bribenor.com.clickdelivery.presentation.ui.subscription.status.success;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;

import app.provider.d_2;

/**
 * Sets the presenter, components delegate and event bus on a SubscriptionSuccessFragment from the
 * providers.
 */
public final class SubscriptionSuccessFragmentMembersInjector implements dt.a_2<SubscriptionSuccessFragment> {
  private final d_2<SubscriptionSuccessPresenter> presenterProvider;

  private final d_2<ComponentsDelegate> componentsDelegateProvider;

  private final d_2<m20.c_2> eventBusProvider;

  private SubscriptionSuccessFragmentMembersInjector(
      d_2<SubscriptionSuccessPresenter> presenterProvider,
      d_2<ComponentsDelegate> componentsDelegateProvider,
      d_2<m20.c_2> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static dt.a_2<SubscriptionSuccessFragment> create(
      d_2<SubscriptionSuccessPresenter> presenterProvider,
      d_2<ComponentsDelegate> componentsDelegateProvider,
      d_2<m20.c_2> eventBusProvider) {
    return new SubscriptionSuccessFragmentMembersInjector(presenterProvider, componentsDelegateProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(SubscriptionSuccessFragment instance) {
    // On every injectMembers call, get() is called on each provider in this order. The presenter
    // goes through BaseMvpFragmentMembersInjector; the other two are direct field writes.
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Writes the field directly, so componentsDelegate must stay non-private and visible from this
   * package.
   */
  public static void injectComponentsDelegate(SubscriptionSuccessFragment instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }

  public static void injectEventBus(SubscriptionSuccessFragment instance, m20.c_2 eventBus) {
    instance.eventBus = eventBus;
  }
}
