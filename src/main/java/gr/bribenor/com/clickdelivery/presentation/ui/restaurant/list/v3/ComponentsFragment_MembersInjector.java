/*
 * Fills the injectable fields of a ComponentsFragment from three providers: the presenter, the
 * components delegate and the filters delegate. injectMembers pulls one value from each provider
 * per call. It hands the presenter to BaseMvpFragmentMembersInjector and writes the two delegates
 * straight into the fragment's fields. The static inject helpers are public so injectors for
 * subclasses can reuse them for these inherited fields.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;

import dagger.internal.Provider;

public final class ComponentsFragment_MembersInjector implements MembersInjector {
  private final Provider presenterProvider;

  private final Provider componentsDelegateProvider;

  private final Provider filtersDelegateProvider;

  /**
   * Private, so instances come only from create().
   */
  private ComponentsFragment_MembersInjector(
      Provider presenterProvider,
      Provider componentsDelegateProvider,
      Provider filtersDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.filtersDelegateProvider = filtersDelegateProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((ComponentsFragment) instance);
  }

  /**
   * The providers are raw, so each value is cast here; a provider of the wrong type fails with
   * ClassCastException when injection runs, not when the injector is created.
   */
  public void injectMembers(ComponentsFragment<androidx.viewbinding.ViewBinding, BaseShopListPresenter, ShopListInteractor> instance) {
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, (BaseShopListPresenter) presenterProvider.get());
    injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
    injectFiltersDelegate(instance, (FiltersDelegate) filtersDelegateProvider.get());
  }

  public static <T extends androidx.viewbinding.ViewBinding, P extends BaseShopListPresenter, I extends ShopListInteractor> MembersInjector create(
      Provider presenterProvider,
      Provider componentsDelegateProvider,
      Provider filtersDelegateProvider) {
    return new ComponentsFragment_MembersInjector(presenterProvider, componentsDelegateProvider, filtersDelegateProvider);
  }

  public static <T extends androidx.viewbinding.ViewBinding, P extends BaseShopListPresenter, I extends ShopListInteractor> void injectComponentsDelegate(
      ComponentsFragment<T, P, I> instance, ComponentsDelegate componentsDelegate) {
    // Assigns the field directly, so componentsDelegate must be visible to this package.
    instance.componentsDelegate = componentsDelegate;
  }

  public static <T extends androidx.viewbinding.ViewBinding, P extends BaseShopListPresenter, I extends ShopListInteractor> void injectFiltersDelegate(
      ComponentsFragment<T, P, I> instance, FiltersDelegate filtersDelegate) {
    instance.filtersDelegate = filtersDelegate;
  }
}
