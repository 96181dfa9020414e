package gr.bribenor.com.clickdelivery.di.module.repository;

import api.ShopApi;
import com.bribenor.domain.repository.ShopProfileRepository;
import dispatch.AppDispatcher;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;

/**
 * Supplies ShopProfileRepository from AppRepositoryModule. Nothing is cached: each get() resolves
 * both providers and calls the module again.
 */
public final class ShopProfileRepositoryFactory implements ValueProvider<ShopProfileRepository> {
  private final ValueProvider<ShopApi> serviceProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  private ShopProfileRepositoryFactory(ValueProvider<ShopApi> serviceProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ShopProfileRepositoryFactory create(ValueProvider<ShopApi> service,
      ValueProvider<AppDispatcher> dispatcher) {
    return new ShopProfileRepositoryFactory(service, dispatcher);
  }

  /**
   * Usable directly with resolved dependencies; the result passes through requireProvidesNonNull.
   */
  public static ShopProfileRepository provideShopProfileRepository(ShopApi shopApi,
      AppDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE
        .provideShopProfileRepository(shopApi, dispatcher));
  }

  @Override
  public ShopProfileRepository get() {
    return provideShopProfileRepository(serviceProvider.get(), dispatcherProvider.get());
  }
}
