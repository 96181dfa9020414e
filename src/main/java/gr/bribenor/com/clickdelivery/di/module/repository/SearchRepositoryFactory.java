package gr.bribenor.com.clickdelivery.di.module.repository;

import api.RestaurantDiscoveryApi;
import com.bribenor.data.database.dao.RecentTermVendorDao;
import com.bribenor.data.database.dao.ShopSearchDao;
import com.bribenor.domain.repository.SearchRepository;
import dispatch.AppDispatcher;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;

/**
 * Supplies SearchRepository from AppRepositoryModule. The DAO types do not match their field
 * names: RecentTermVendorDao feeds the global recent searches and ShopSearchDao the recent
 * searches. Keep that pairing when reordering.
 */
public final class SearchRepositoryFactory implements ValueProvider<SearchRepository> {
  private final ValueProvider<RestaurantDiscoveryApi> serviceProvider;

  private final ValueProvider<RecentTermVendorDao> globalRecentSearchesDaoProvider;

  private final ValueProvider<ShopSearchDao> recentSearchesDaoProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  private SearchRepositoryFactory(ValueProvider<RestaurantDiscoveryApi> serviceProvider,
      ValueProvider<RecentTermVendorDao> globalRecentSearchesDaoProvider,
      ValueProvider<ShopSearchDao> recentSearchesDaoProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.globalRecentSearchesDaoProvider = globalRecentSearchesDaoProvider;
    this.recentSearchesDaoProvider = recentSearchesDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SearchRepositoryFactory create(
      ValueProvider<RestaurantDiscoveryApi> service,
      ValueProvider<RecentTermVendorDao> globalRecentSearchesDao,
      ValueProvider<ShopSearchDao> recentSearchesDao,
      ValueProvider<AppDispatcher> dispatcher) {
    return new SearchRepositoryFactory(service, globalRecentSearchesDao, recentSearchesDao, dispatcher);
  }

  /**
   * The module's result passes through requireProvidesNonNull before it is returned.
   */
  public static SearchRepository provideSearchRepository(
      RestaurantDiscoveryApi service, RecentTermVendorDao globalRecentSearchesDao,
      ShopSearchDao recentSearchesDao, AppDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE.provideSearchRepository(service, globalRecentSearchesDao, recentSearchesDao, dispatcher));
  }

  @Override
  public SearchRepository get() {
    // All four providers are resolved on every call, left to right in Java argument order. Nothing
    // is cached here.
    return provideSearchRepository(serviceProvider.get(), globalRecentSearchesDaoProvider.get(), recentSearchesDaoProvider.get(), dispatcherProvider.get());
  }
}
