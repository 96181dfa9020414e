/*
 * Builds a ShopProfileRepository from a ShopApi and a CoroutineDispatcher through
 * AppRepositoryModule.provideShopProfileRepository. create stores both providers, and get resolves
 * them, API first, and passes them to the static method on each call.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.ShopApi;
import com.bribenor.domain.repository.ShopProfileRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopProfileRepositoryFactory implements Provider<ShopProfileRepository> {
  private final Provider<ShopApi> serviceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private ShopProfileRepositoryFactory(Provider<ShopApi> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ShopProfileRepositoryFactory create(Provider<ShopApi> service,
      Provider<CoroutineDispatcher> dispatcher) {
    return new ShopProfileRepositoryFactory(service, dispatcher);
  }

  /**
   * Usable directly with resolved dependencies; the result passes through checkNotNullFromProvides.
   */
  public static ShopProfileRepository provideShopProfileRepository(ShopApi shopApi,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE
        .provideShopProfileRepository(shopApi, dispatcher));
  }

  @Override
  public ShopProfileRepository get() {
    // Nothing is cached here. A null from the module makes the call throw a NullPointerException
    // instead of returning.
    return provideShopProfileRepository(serviceProvider.get(), dispatcherProvider.get());
  }
}
