/*
 * Fills SearchV3Fragment's injected members from three providers. The component obtains an
 * instance through create and calls injectMembers, which sets the base presenter through the
 * shared base-fragment injector and then assigns the two delegate fields. The static helpers write
 * the fields directly, so the fragment must keep those fields visible to this package.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.search.fragment;

import dagger.MembersInjector;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;

import dagger.internal.Provider;

/**
 * Stateless apart from the providers, so one instance can serve any number of fragments.
 */
public final class SearchV3FragmentMembersInjector implements MembersInjector<SearchV3Fragment> {
  private final Provider<SearchPresenter2> presenterProvider;

  private final Provider<ComponentsDelegate> componentsDelegateProvider;

  private final Provider<FiltersDelegate> filtersDelegateProvider;

  private SearchV3FragmentMembersInjector(
      Provider<SearchPresenter2> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider,
      Provider<FiltersDelegate> filtersDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.filtersDelegateProvider = filtersDelegateProvider;
  }

  public static MembersInjector<SearchV3Fragment> create(
      Provider<SearchPresenter2> presenterProvider,
      Provider<ComponentsDelegate> componentsDelegateProvider,
      Provider<FiltersDelegate> filtersDelegateProvider) {
    return new SearchV3FragmentMembersInjector(
        presenterProvider, componentsDelegateProvider, filtersDelegateProvider);
  }

  @Override
  public void injectMembers(SearchV3Fragment instance) {
    // Each get runs per injection, so whether fragments share an instance depends on each
    // provider's binding; the presenter goes through the base fragment's own setter.
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
    injectFiltersDelegate(instance, filtersDelegateProvider.get());
  }

  public static void injectComponentsDelegate(SearchV3Fragment instance,
      ComponentsDelegate componentsDelegate) {
    // Writes the field directly, so it must not be private in SearchV3Fragment.
    instance.componentsDelegate = componentsDelegate;
  }

  public static void injectFiltersDelegate(SearchV3Fragment instance,
      FiltersDelegate filtersDelegate) {
    instance.filtersDelegate = filtersDelegate;
  }
}
