package gr.bribenor.com.clickdelivery.di.module.repository;

import api.OrderRatingApi;
import com.bribenor.domain.repository.RatingsRepository;
import dispatch.AppDispatcher;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;

/**
 * Supplies RatingsRepository from PrivacyRepositoryModule. Nothing is cached: each get() resolves
 * both providers and calls the module again.
 */
public final class RatingsRepositoryFactory implements ValueProvider<RatingsRepository> {
  private final ValueProvider<OrderRatingApi> serviceProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  private RatingsRepositoryFactory(ValueProvider<OrderRatingApi> serviceProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static RatingsRepositoryFactory create(ValueProvider<OrderRatingApi> service,
      ValueProvider<AppDispatcher> dispatcher) {
    return new RatingsRepositoryFactory(service, dispatcher);
  }

  /**
   * Usable directly with resolved dependencies; the result passes through requireProvidesNonNull.
   */
  public static RatingsRepository provideRatingsRepository(OrderRatingApi orderRatingApi,
      AppDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(PrivacyRepositoryModule.INSTANCE
        .provideRatingsRepository(orderRatingApi, dispatcher));
  }

  @Override
  public RatingsRepository get() {
    return provideRatingsRepository(serviceProvider.get(), dispatcherProvider.get());
  }
}
