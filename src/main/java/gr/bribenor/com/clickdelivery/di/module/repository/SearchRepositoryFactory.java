/*
 * Builds a SearchRepository from a RestaurantDiscoveryApi, two DAOs and a CoroutineDispatcher
 * through AppRepositoryModule.provideSearchRepository. create stores one provider per input, and
 * get resolves all four in order and passes them on. The static method can be called directly when
 * the values are already resolved.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.RestaurantDiscoveryApi;
import com.bribenor.data.database.dao.RecentTermVendorDao;
import com.bribenor.data.database.dao.ShopSearchDao;
import com.bribenor.domain.repository.SearchRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchRepositoryFactory implements Provider<SearchRepository> {
  private final Provider<RestaurantDiscoveryApi> serviceProvider;

  /**
   * Holds the RecentTermVendorDao, which is passed second as globalRecentSearchesDao.
   */
  private final Provider<RecentTermVendorDao> globalRecentSearchesDaoProvider;

  /**
   * Holds the ShopSearchDao, which is passed third as recentSearchesDao. Its type differs from the
   * field above, so swapping the two fails to compile.
   */
  private final Provider<ShopSearchDao> recentSearchesDaoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private SearchRepositoryFactory(Provider<RestaurantDiscoveryApi> serviceProvider,
      Provider<RecentTermVendorDao> globalRecentSearchesDaoProvider,
      Provider<ShopSearchDao> recentSearchesDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.globalRecentSearchesDaoProvider = globalRecentSearchesDaoProvider;
    this.recentSearchesDaoProvider = recentSearchesDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SearchRepositoryFactory create(
      Provider<RestaurantDiscoveryApi> service,
      Provider<RecentTermVendorDao> globalRecentSearchesDao,
      Provider<ShopSearchDao> recentSearchesDao,
      Provider<CoroutineDispatcher> dispatcher) {
    return new SearchRepositoryFactory(service, globalRecentSearchesDao, recentSearchesDao, dispatcher);
  }

  /**
   * The module's result passes through checkNotNullFromProvides before it is returned.
   */
  public static SearchRepository provideSearchRepository(
      RestaurantDiscoveryApi service, RecentTermVendorDao globalRecentSearchesDao,
      ShopSearchDao recentSearchesDao, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideSearchRepository(service, globalRecentSearchesDao, recentSearchesDao, dispatcher));
  }

  @Override
  public SearchRepository get() {
    // Resolves the service, the global DAO, the recent DAO and the dispatcher in that order on
    // every call. No repository is kept between calls, and a provider that throws stops the later
    // ones from being read.
    return provideSearchRepository(serviceProvider.get(), globalRecentSearchesDaoProvider.get(), recentSearchesDaoProvider.get(), dispatcherProvider.get());
  }
}
