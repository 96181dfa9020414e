package gr.bribenor.com.clickdelivery.di.module.repository;

import api.ShopCatalogApi;
import com.bribenor.data.database.dao.PopularItemsDao;
import com.bribenor.domain.repository.ShopListRepository;
import dispatch.AppDispatcher;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import app.tracing.TraceHandler;

/**
 * Supplies ShopListRepository from AppRepositoryModule. It holds providers only and builds nothing
 * until get() is called.
 */
public final class ShopListRepositoryFactory implements ValueProvider<ShopListRepository> {
  private final ValueProvider<ShopCatalogApi> serviceProvider;

  private final ValueProvider<TraceHandler> performanceTrackerProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  private final ValueProvider<PopularItemsDao> popularItemsDaoProvider;

  private ShopListRepositoryFactory(ValueProvider<ShopCatalogApi> serviceProvider,
      ValueProvider<TraceHandler> performanceTrackerProvider,
      ValueProvider<AppDispatcher> dispatcherProvider,
      ValueProvider<PopularItemsDao> popularItemsDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.popularItemsDaoProvider = popularItemsDaoProvider;
  }

  public static ShopListRepositoryFactory create(
      ValueProvider<ShopCatalogApi> service,
      ValueProvider<TraceHandler> performanceTracker,
      ValueProvider<AppDispatcher> dispatcher,
      ValueProvider<PopularItemsDao> popularItemsDao) {
    return new ShopListRepositoryFactory(service, performanceTracker, dispatcher, popularItemsDao);
  }

  /**
   * This parameter order (service, tracker, dispatcher, DAO) is the order get() must pass. The
   * module's result passes through requireProvidesNonNull.
   */
  public static ShopListRepository provideShopListRepository(
      ShopCatalogApi service, TraceHandler performanceTracker, AppDispatcher dispatcher, PopularItemsDao popularItemsDao) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE
        .provideShopListRepository(service, performanceTracker, dispatcher, popularItemsDao));
  }

  @Override
  public ShopListRepository get() {
    // Each call resolves all four providers anew, left to right, so no instance carries over
    // between calls.
    return provideShopListRepository(serviceProvider.get(), performanceTrackerProvider.get(), dispatcherProvider.get(), popularItemsDaoProvider.get());
  }
}
