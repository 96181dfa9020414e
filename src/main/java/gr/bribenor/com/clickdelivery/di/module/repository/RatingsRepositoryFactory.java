/*
 * Builds a RatingsRepository from an OrderRatingApi and a CoroutineDispatcher through
 * AppRepositoryModule.provideRatingsRepository. create stores the two providers, and get resolves
 * them and calls the static method on each request.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.OrderRatingApi;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.RatingsRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RatingsRepositoryFactory implements Provider<RatingsRepository> {
  private final Provider<OrderRatingApi> serviceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private RatingsRepositoryFactory(Provider<OrderRatingApi> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static RatingsRepositoryFactory create(Provider<OrderRatingApi> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new RatingsRepositoryFactory(serviceProvider, dispatcherProvider);
  }

  /**
   * Usable without providers when both values are at hand. The module result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static RatingsRepository provideRatingsRepository(OrderRatingApi service,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideRatingsRepository(service, dispatcher));
  }

  @Override
  public RatingsRepository get() {
    // The API provider is read before the dispatcher provider. If it throws, the dispatcher is not
    // resolved and the module is not called.
    return provideRatingsRepository(serviceProvider.get(), dispatcherProvider.get());
  }
}
