/*
 * Supplies a SearchRepository from a RestaurantDiscoveryApi, a RecentTermVendorDao, a
 * ShopSearchDao and an AppDispatcher through PrivacyRepositoryModule.provideSearchRepository.
 * create() keeps the four providers. get() resolves them in that order and passes them to the
 * static provideSearchRepository, whose module result is null-checked. It mirrors
 * SearchRepositoryAltFactory but takes an AppDispatcher and calls a different module.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.RestaurantDiscoveryApi;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.data.database.dao.RecentTermVendorDao;
import com.bribenor.data.database.dao.ShopSearchDao;
import com.bribenor.domain.repository.SearchRepository;
import dispatcher.AppDispatcher;

public final class SearchRepositoryFactory implements Provider<SearchRepository> {
  private final Provider<RestaurantDiscoveryApi> serviceProvider;

  private final Provider<RecentTermVendorDao> globalRecentSearchesDaoProvider;

  private final Provider<ShopSearchDao> recentSearchesDaoProvider;

  /**
   * AppDispatcher here is imported from package dispatcher, not the dispatch package used by the
   * address and ratings factories, so the graph must bind this type.
   */
  private final Provider<AppDispatcher> dispatcherProvider;

  private SearchRepositoryFactory(
      Provider<RestaurantDiscoveryApi> serviceProvider,
      Provider<RecentTermVendorDao> globalRecentSearchesDaoProvider,
      Provider<ShopSearchDao> recentSearchesDaoProvider,
      Provider<AppDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.globalRecentSearchesDaoProvider = globalRecentSearchesDaoProvider;
    this.recentSearchesDaoProvider = recentSearchesDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SearchRepositoryFactory create(
      Provider<RestaurantDiscoveryApi> serviceProvider,
      Provider<RecentTermVendorDao> globalRecentSearchesDaoProvider,
      Provider<ShopSearchDao> recentSearchesDaoProvider,
      Provider<AppDispatcher> dispatcherProvider) {
    return new SearchRepositoryFactory(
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
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(PrivacyRepositoryModule.INSTANCE.provideSearchRepository(service, globalRecentSearchesDao, recentSearchesDao, dispatcher));
  }

  @Override
  public SearchRepository get() {
    // Each call resolves all four providers afresh and calls the module again; nothing is cached.
    return provideSearchRepository(serviceProvider.get(), globalRecentSearchesDaoProvider.get(), recentSearchesDaoProvider.get(), dispatcherProvider.get());
  }
}
