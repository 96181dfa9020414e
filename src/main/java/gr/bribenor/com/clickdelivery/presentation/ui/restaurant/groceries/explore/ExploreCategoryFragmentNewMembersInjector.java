/*
 * Sets the two injected fields of an ExploreCategoryFragmentNew from Dagger providers. create
 * wraps the providers in an injector. injectMembers then asks each provider for a value at
 * injection time and hands it to the static setter for its field, first the remote config flags
 * and then the filters delegate. The static setters write the fields directly, so callers that
 * already hold the values can use them too.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.explore;

import dagger.MembersInjector;
import dagger.internal.Provider;
import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.filters.FiltersDelegate;

/**
 * Missing generated code; written by hand in the style of StudentLandingFragmentMembersInjector.
 */
public final class ExploreCategoryFragmentNewMembersInjector implements MembersInjector<ExploreCategoryFragmentNew> {
  /**
   * Held as providers rather than values, so each injectMembers call asks the provider again.
   * Whether that yields a new instance or a shared one depends on the provider's binding.
   */
  private final Provider<RemoteConfigFlags> remoteConfigManagerProvider;

  private final Provider<FiltersDelegate> filtersDelegateProvider;

  private ExploreCategoryFragmentNewMembersInjector(Provider<RemoteConfigFlags> remoteConfigManagerProvider, Provider<FiltersDelegate> filtersDelegateProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.filtersDelegateProvider = filtersDelegateProvider;
  }

  /**
   * Static factory. It is the only way to build the injector, because the constructor is private.
   */
  public static MembersInjector<ExploreCategoryFragmentNew> create(Provider<RemoteConfigFlags> remoteConfigManagerProvider, Provider<FiltersDelegate> filtersDelegateProvider) {
    return new ExploreCategoryFragmentNewMembersInjector(remoteConfigManagerProvider, filtersDelegateProvider);
  }

  @Override
  public void injectMembers(ExploreCategoryFragmentNew instance) {
    injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
    injectFiltersDelegate(instance, filtersDelegateProvider.get());
  }

  public static void injectRemoteConfigManager(ExploreCategoryFragmentNew instance, RemoteConfigFlags remoteConfigManager) {
    instance.remoteConfigManager = remoteConfigManager;
  }

  public static void injectFiltersDelegate(ExploreCategoryFragmentNew instance, FiltersDelegate filtersDelegate) {
    instance.filtersDelegate = filtersDelegate;
  }
}
