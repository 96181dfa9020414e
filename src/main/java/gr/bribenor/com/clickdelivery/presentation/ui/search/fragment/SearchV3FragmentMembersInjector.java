package gr.bribenor.com.clickdelivery.presentation.ui.search.fragment;

import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseMvpFragmentMembersInjector;
import gr.bribenor.com.clickdelivery.presentation.ui.base.component.ComponentsDelegate;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;

import app.provider.d_2;

/**
 * Sets SearchV3Fragment's presenter and delegates. Every injectMembers call asks each provider for
 * get(), so instance reuse depends on the provider.
 */
public final class SearchV3FragmentMembersInjector implements dt.a_2<SearchV3Fragment> {
  private final d_2<SearchPresenter2> presenterProvider;

  private final d_2<ComponentsDelegate> componentsDelegateProvider;

  private final d_2<FiltersDelegate> filtersDelegateProvider;

  /**
   * Private; instances come only from create().
   */
  private SearchV3FragmentMembersInjector(
      d_2<SearchPresenter2> presenterProvider,
      d_2<ComponentsDelegate> componentsDelegateProvider,
      d_2<FiltersDelegate> filtersDelegateProvider) {
    this.presenterProvider = presenterProvider;
    this.componentsDelegateProvider = componentsDelegateProvider;
    this.filtersDelegateProvider = filtersDelegateProvider;
  }

  public static dt.a_2<SearchV3Fragment> create(
      d_2<SearchPresenter2> presenterProvider,
      d_2<ComponentsDelegate> componentsDelegateProvider,
      d_2<FiltersDelegate> filtersDelegateProvider) {
    return new SearchV3FragmentMembersInjector(
        presenterProvider, componentsDelegateProvider, filtersDelegateProvider);
  }

  @Override
  public void injectMembers(SearchV3Fragment instance) {
    // The presenter goes through the base-fragment injector and is set before the two delegates.
    BaseMvpFragmentMembersInjector.injectSetBasePresenter(instance, presenterProvider.get());
    injectComponentsDelegate(instance, componentsDelegateProvider.get());
    injectFiltersDelegate(instance, filtersDelegateProvider.get());
  }

  /**
   * Static so the field can be set without an injector instance; the target fields must stay
   * visible from this package.
   */
  public static void injectComponentsDelegate(SearchV3Fragment instance,
      ComponentsDelegate componentsDelegate) {
    instance.componentsDelegate = componentsDelegate;
  }

  public static void injectFiltersDelegate(SearchV3Fragment instance,
      FiltersDelegate filtersDelegate) {
    instance.filtersDelegate = filtersDelegate;
  }
}
