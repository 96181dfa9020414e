package gr.bribenor.com.clickdelivery.di.module.repository;

import api.RestaurantDiscoveryApi;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.data.database.dao.RecentTermVendorDao;
import com.bribenor.data.database.dao.ShopSearchDao;
import com.bribenor.domain.repository.SearchRepository;
import dispatcher.AppDispatcher;

/**
 * Takes the same inputs and returns the same type as SearchRepositoryFactory. The only difference
 * is that it delegates to PaymentRepositoryModule, not PrivacyRepositoryModule.
 */
public final class SearchRepositoryAltFactory implements ValueProvider<SearchRepository> {
  private final ValueProvider<RestaurantDiscoveryApi> serviceProvider;

  private final ValueProvider<RecentTermVendorDao> globalRecentSearchesDaoProvider;

  private final ValueProvider<ShopSearchDao> recentSearchesDaoProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  private SearchRepositoryAltFactory(
      ValueProvider<RestaurantDiscoveryApi> serviceProvider,
      ValueProvider<RecentTermVendorDao> globalRecentSearchesDaoProvider,
      ValueProvider<ShopSearchDao> recentSearchesDaoProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.globalRecentSearchesDaoProvider = globalRecentSearchesDaoProvider;
    this.recentSearchesDaoProvider = recentSearchesDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Returns a new factory on each call. The private constructor leaves no other way to build one.
   */
  public static SearchRepositoryAltFactory create(
      ValueProvider<RestaurantDiscoveryApi> serviceProvider,
      ValueProvider<RecentTermVendorDao> globalRecentSearchesDaoProvider,
      ValueProvider<ShopSearchDao> recentSearchesDaoProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    return new SearchRepositoryAltFactory(
        serviceProvider, 
        globalRecentSearchesDaoProvider, 
        recentSearchesDaoProvider, 
        dispatcherProvider);
  }

  public static SearchRepository provideSearchRepository(
      RestaurantDiscoveryApi service, 
      RecentTermVendorDao globalRecentSearchesDao, 
      ShopSearchDao recentSearchesDao, 
      AppDispatcher dispatcher) {
    // The module result passes through ProviderChecks.requireProvidesNonNull, as in the other
    // factories in this package.
    return ProviderChecks.requireProvidesNonNull(PaymentRepositoryModule.INSTANCE.provideSearchRepository(service, globalRecentSearchesDao, recentSearchesDao, dispatcher));
  }

  @Override
  public SearchRepository get() {
    // Every call fetches all four dependencies again, left to right, before the module runs.
    return provideSearchRepository(serviceProvider.get(), globalRecentSearchesDaoProvider.get(), recentSearchesDaoProvider.get(), dispatcherProvider.get());
  }
}
