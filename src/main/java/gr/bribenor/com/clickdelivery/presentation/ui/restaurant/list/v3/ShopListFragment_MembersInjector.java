/*
 * Fills a ShopListFragment's injectable fields from four providers. The presenter, components
 * delegate and filters delegate are set through the same helpers used for its ComponentsFragment
 * parent; only the image preloader is handled here. Each injectMembers call pulls one value from
 * every provider in that order.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.list.v3;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;

import dagger.internal.Provider;

public final class ShopListFragment_MembersInjector implements MembersInjector {
  private final Provider presenterProvider;

  private final Provider componentsDelegateProvider;

  private final Provider filtersDelegateProvider;

  private final Provider imagePreloaderProvider;

  /**
   * Private, so create() is the only way to build one.
   */
  private ShopListFragment_MembersInjector(Provider presenterProvider,
      Provider componentsDelegateProvider,
      Provider filtersDelegateProvider,
      Provider imagePreloaderProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.filtersDelegateProvider = filtersDelegateProvider;
    this.imagePreloaderProvider = imagePreloaderProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // The untyped entry point only casts, so passing anything other than a ShopListFragment throws
    // ClassCastException.
    injectMembers((ShopListFragment) instance);
  }

  public void injectMembers(ShopListFragment instance) {
    // The provided presenter must be a ShopListPresenter; any other value fails the cast.
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, (ShopListPresenter) presenterProvider.get());
    ComponentsFragment_MembersInjector.injectComponentsDelegate(instance, (ComponentsDelegate) componentsDelegateProvider.get());
    ComponentsFragment_MembersInjector.injectFiltersDelegate(instance, (FiltersDelegate) filtersDelegateProvider.get());
    injectImagePreloader(instance, (preloader.ImagePreloader) imagePreloaderProvider.get());
  }

  public static MembersInjector create(
      Provider presenterProvider,
      Provider componentsDelegateProvider,
      Provider filtersDelegateProvider,
      Provider imagePreloaderProvider) {
    return new ShopListFragment_MembersInjector(presenterProvider, componentsDelegateProvider, filtersDelegateProvider, imagePreloaderProvider);
  }

  public static void injectImagePreloader(ShopListFragment instance,
      preloader.ImagePreloader imagePreloader) {
    // Direct field write, so imagePreloader must be non-private on ShopListFragment.
    instance.imagePreloader = imagePreloader;
  }
}
