package gr.bribenor.com.clickdelivery.presentation.ui.category;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import app.provider.d_2;

import dt.a_2;

public final class CategoryListFragmentMembersInjector implements a_2<CategoryListFragment> {
  private final d_2 presenterProvider;

  private final d_2 componentsDelegateProvider;

  private CategoryListFragmentMembersInjector(d_2 presenterProvider,
      d_2 componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static a_2<CategoryListFragment> create(d_2 presenterProvider,
      d_2 componentsDelegateProvider) {
    return new CategoryListFragmentMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  @Override
  public void injectMembers(CategoryListFragment instance) {
    // Class.cast throws ClassCastException unless the value is a CategoryPresenter; null passes.
    // The presenter is set before componentsDelegate.
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, CategoryPresenter.class.cast(presenterProvider.get()));
    injectComponentsDelegate(instance, ComponentsDelegate.class.cast(componentsDelegateProvider.get()));
  }

  public static void injectComponentsDelegate(CategoryListFragment instance,
      ComponentsDelegate componentsDelegate) {
    // Plain field write, so componentsDelegate must stay visible to this package in
    // CategoryListFragment.
    instance.componentsDelegate = componentsDelegate;
  }
}
