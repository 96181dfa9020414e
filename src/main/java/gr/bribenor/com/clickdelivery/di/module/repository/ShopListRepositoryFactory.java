/*
 * Builds a ShopListRepository from a ShopCatalogApi, a TraceHandler, a CoroutineDispatcher and a
 * PopularItemsDao through AppRepositoryModule.provideShopListRepository. create stores the four
 * providers without resolving them. get resolves them and calls the static method, which can also
 * take values resolved elsewhere.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.ShopCatalogApi;
import com.bribenor.data.database.dao.PopularItemsDao;
import com.bribenor.domain.repository.ShopListRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.tracing.TraceHandler;

public final class ShopListRepositoryFactory implements Provider<ShopListRepository> {
  private final Provider<ShopCatalogApi> serviceProvider;

  /**
   * Supplies the TraceHandler that the module receives as performanceTracker.
   */
  private final Provider<TraceHandler> performanceTrackerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Source of the PopularItemsDao. It comes last in every parameter list here, after the
   * dispatcher.
   */
  private final Provider<PopularItemsDao> popularItemsDaoProvider;

  private ShopListRepositoryFactory(Provider<ShopCatalogApi> serviceProvider,
      Provider<TraceHandler> performanceTrackerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<PopularItemsDao> popularItemsDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.popularItemsDaoProvider = popularItemsDaoProvider;
  }

  public static ShopListRepositoryFactory create(
      Provider<ShopCatalogApi> service,
      Provider<TraceHandler> performanceTracker,
      Provider<CoroutineDispatcher> dispatcher,
      Provider<PopularItemsDao> popularItemsDao) {
    return new ShopListRepositoryFactory(service, performanceTracker, dispatcher, popularItemsDao);
  }

  /**
   * This parameter order (service, tracker, dispatcher, DAO) is the order get() must pass. The
   * module's result passes through checkNotNullFromProvides.
   */
  public static ShopListRepository provideShopListRepository(
      ShopCatalogApi service, TraceHandler performanceTracker, CoroutineDispatcher dispatcher, PopularItemsDao popularItemsDao) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE
        .provideShopListRepository(service, performanceTracker, dispatcher, popularItemsDao));
  }

  @Override
  public ShopListRepository get() {
    // All four providers are read on each call, left to right, and the module runs again. A
    // provider that throws stops the ones after it and the module call.
    return provideShopListRepository(serviceProvider.get(), performanceTrackerProvider.get(), dispatcherProvider.get(), popularItemsDaoProvider.get());
  }
}
