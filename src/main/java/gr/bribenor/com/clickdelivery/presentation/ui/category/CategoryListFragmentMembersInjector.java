/*
 * Dagger members injector for CategoryListFragment. injectMembers takes a presenter and a
 * ComponentsDelegate from its two providers. It sets the presenter through
 * BaseMvpFragmentMembersInjector's base-class setter, then writes the delegate field directly.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.category;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;

import dagger.internal.Provider;

import dagger.MembersInjector;

public final class CategoryListFragmentMembersInjector implements MembersInjector<CategoryListFragment> {
  private final Provider presenterProvider;

  private final Provider componentsDelegateProvider;

  private CategoryListFragmentMembersInjector(Provider presenterProvider,
      Provider componentsDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
  }

  public static MembersInjector<CategoryListFragment> create(Provider presenterProvider,
      Provider componentsDelegateProvider) {
    return new CategoryListFragmentMembersInjector(presenterProvider, componentsDelegateProvider);
  }

  @Override
  public void injectMembers(CategoryListFragment instance) {
    // Presenter first, delegate second; Class.cast throws ClassCastException if the provider
    // returns something other than a CategoryPresenter, and passes null through unchanged.
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, CategoryPresenter.class.cast(presenterProvider.get()));
    injectComponentsDelegate(instance, ComponentsDelegate.class.cast(componentsDelegateProvider.get()));
  }

  /**
   * Static, so other injectors can set the field too; it writes componentsDelegate directly, so
   * that field must stay visible to this package.
   */
  public static void injectComponentsDelegate(CategoryListFragment instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }
}
