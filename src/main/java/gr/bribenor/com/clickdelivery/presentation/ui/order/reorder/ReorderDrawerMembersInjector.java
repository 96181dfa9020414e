package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import app.provider.d_2;

/**
 * Injects the presenter and the components delegate into a ReorderDrawerFragment.
 */
public final class ReorderDrawerMembersInjector implements dt.a_2<ReorderDrawerFragment> {
  private final d_2<ReorderDrawerPresenter> presenterProvider;

  private final d_2<ComponentsDelegate> componentsDelegateProvider;

  /**
   * Private; instances come only from create().
   */
  private ReorderDrawerMembersInjector(
      d_2<ReorderDrawerPresenter> presenterProvider,
      d_2<ComponentsDelegate> componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static dt.a_2<ReorderDrawerFragment> create(
      d_2<ReorderDrawerPresenter> presenterProvider,
      d_2<ComponentsDelegate> componentsDelegateProvider) {
    return new ReorderDrawerMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  @Override
  public void injectMembers(ReorderDrawerFragment instance) {
    // Each call takes a fresh get() from both providers. The presenter is set before the
    // components delegate.
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
  }

  public static void injectComponentsDelegate(
      ReorderDrawerFragment instance, ComponentsDelegate componentsDelegate) {
    // Direct field write, so componentsDelegate must stay visible to this class, not private.
    instance.componentsDelegate = componentsDelegate;
  }
}
