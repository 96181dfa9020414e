/*
 * Builds a SearchRepository from a RestaurantDiscoveryApi, two search DAOs and a
 * CoroutineDispatcher by way of PaymentRepositoryModule.provideSearchRepository. create() stores
 * the four providers without resolving them. get() resolves them in field order and passes the
 * values to the static provideSearchRepository, which callers with resolved objects may use
 * directly. It differs from SearchRepositoryFactory in its dispatcher type and in the module it
 * calls, while returning the same SearchRepository type.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.RestaurantDiscoveryApi;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.data.database.dao.RecentTermVendorDao;
import com.bribenor.data.database.dao.ShopSearchDao;
import com.bribenor.domain.repository.SearchRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SearchRepositoryAltFactory implements Provider<SearchRepository> {
  private final Provider<RestaurantDiscoveryApi> serviceProvider;

  /**
   * RecentTermVendorDao is stored under the global-recent-searches name and ShopSearchDao under
   * the recent-searches name, and get() keeps that pairing when it calls the module.
   */
  private final Provider<RecentTermVendorDao> globalRecentSearchesDaoProvider;

  private final Provider<ShopSearchDao> recentSearchesDaoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private SearchRepositoryAltFactory(
      Provider<RestaurantDiscoveryApi> serviceProvider,
      Provider<RecentTermVendorDao> globalRecentSearchesDaoProvider,
      Provider<ShopSearchDao> recentSearchesDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.globalRecentSearchesDaoProvider = globalRecentSearchesDaoProvider;
    this.recentSearchesDaoProvider = recentSearchesDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SearchRepositoryAltFactory create(
      Provider<RestaurantDiscoveryApi> serviceProvider,
      Provider<RecentTermVendorDao> globalRecentSearchesDaoProvider,
      Provider<ShopSearchDao> recentSearchesDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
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
      CoroutineDispatcher dispatcher) {
    // The module result passes through Preconditions.checkNotNullFromProvides, as in the other
    // factories in this package.
    return Preconditions.checkNotNullFromProvides(PaymentRepositoryModule.INSTANCE.provideSearchRepository(service, globalRecentSearchesDao, recentSearchesDao, dispatcher));
  }

  @Override
  public SearchRepository get() {
    // Arguments are evaluated left to right: the API, the RecentTermVendorDao, the ShopSearchDao,
    // then the dispatcher. A throwing provider stops the rest, and each call reaches the module
    // again.
    return provideSearchRepository(serviceProvider.get(), globalRecentSearchesDaoProvider.get(), recentSearchesDaoProvider.get(), dispatcherProvider.get());
  }
}
