/*
 * Supplies a ShopCatalogService, built by AppRepositoryModule.provideRestaurantRepository from a
 * NetworkRestaurantService and a SchedulerProvider. The provided type is ShopCatalogService even
 * though the method and class names say restaurant repository. create stores the two providers,
 * and get resolves them and forwards the values.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import network.NetworkRestaurantService;
import app.scheduler.SchedulerProvider;
import service.ShopCatalogService;

public final class RestaurantRepositoryFactory implements Provider<ShopCatalogService> {
  /**
   * Source of the NetworkRestaurantService, which is the first argument to the module.
   */
  private final Provider<NetworkRestaurantService> shopServiceProvider;

  private final Provider<SchedulerProvider> baseSchedulerProvider;

  private RestaurantRepositoryFactory(
      Provider<NetworkRestaurantService> shopServiceProvider,
      Provider<SchedulerProvider> baseSchedulerProvider) {
    this.shopServiceProvider = shopServiceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  public static RestaurantRepositoryFactory create(
      Provider<NetworkRestaurantService> shopService,
      Provider<SchedulerProvider> baseScheduler) {
    return new RestaurantRepositoryFactory(shopService, baseScheduler);
  }

  /**
   * Static so it can be called with already-resolved dependencies; the module's result passes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ShopCatalogService provideRestaurantRepository(
      NetworkRestaurantService shopService, SchedulerProvider baseScheduler) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE
        .provideRestaurantRepository(shopService, baseScheduler));
  }

  @Override
  public ShopCatalogService get() {
    // Every call resolves both providers and calls the module again. No result is kept here.
    return provideRestaurantRepository(shopServiceProvider.get(), baseSchedulerProvider.get());
  }
}
