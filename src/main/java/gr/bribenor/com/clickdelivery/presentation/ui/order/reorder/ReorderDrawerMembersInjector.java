/*
 * Injects a ReorderDrawerFragment's members from two providers. injectMembers gets a presenter and
 * passes it to the base fragment's setter through BaseMvpFragmentMembersInjector. It then gets a
 * ComponentsDelegate and assigns it directly to the fragment's componentsDelegate field. Instances
 * come only from create, because the constructor is private.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.order.reorder;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import dagger.internal.Provider;

public final class ReorderDrawerMembersInjector implements MembersInjector<ReorderDrawerFragment> {
  private final Provider<ReorderDrawerPresenter2> presenterProvider;

  private final Provider<ComponentsDelegate> componentsDelegateProvider;

  private ReorderDrawerMembersInjector(
      Provider<ReorderDrawerPresenter2> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector<ReorderDrawerFragment> create(
      Provider<ReorderDrawerPresenter2> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider) {
    return new ReorderDrawerMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  @Override
  public void injectMembers(ReorderDrawerFragment instance) {
    // Calls get on both providers in every injectMembers run, so a provider that builds new
    // objects supplies fresh ones for each fragment.
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
  }

  public static void injectComponentsDelegate(
      ReorderDrawerFragment instance, ComponentsDelegate componentsDelegate) {
    // Writes the field directly, so componentsDelegate must stay visible to this class, in the
    // same package and not private.
    instance.componentsDelegate = componentsDelegate;
  }
}
