package gr.bribenor.com.clickdelivery.di.module.repository;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import network.NetworkRestaurantService;
import app.scheduler.SchedulerProvider;
import service.ShopCatalogService;

/**
 * Supplies ShopCatalogService built by AppRepositoryModule. No instance is kept: every get()
 * resolves both providers again and calls the module again.
 */
public final class RestaurantRepositoryFactory implements ValueProvider<ShopCatalogService> {
  private final ValueProvider<NetworkRestaurantService> shopServiceProvider;

  private final ValueProvider<SchedulerProvider> baseSchedulerProvider;

  private RestaurantRepositoryFactory(
      ValueProvider<NetworkRestaurantService> shopServiceProvider,
      ValueProvider<SchedulerProvider> baseSchedulerProvider) {
    this.shopServiceProvider = shopServiceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  public static RestaurantRepositoryFactory create(
      ValueProvider<NetworkRestaurantService> shopService,
      ValueProvider<SchedulerProvider> baseScheduler) {
    return new RestaurantRepositoryFactory(shopService, baseScheduler);
  }

  /**
   * Static so it can be called with already-resolved dependencies; the module's result passes
   * through ProviderChecks.requireProvidesNonNull before it is returned.
   */
  public static ShopCatalogService provideRestaurantRepository(
      NetworkRestaurantService shopService, SchedulerProvider baseScheduler) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE
        .provideRestaurantRepository(shopService, baseScheduler));
  }

  @Override
  public ShopCatalogService get() {
    return provideRestaurantRepository(shopServiceProvider.get(), baseSchedulerProvider.get());
  }
}
