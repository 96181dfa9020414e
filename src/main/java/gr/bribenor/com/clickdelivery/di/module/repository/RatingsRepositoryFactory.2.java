package gr.bribenor.com.clickdelivery.di.module.repository;

import api.OrderRatingApi;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.RatingsRepository;
import dispatcher.AppDispatcher;

/**
 * Supplies RatingsRepository from OrderRatingApi and AppDispatcher via AppRepositoryModule.
 */
public final class RatingsRepositoryFactory implements ValueProvider<RatingsRepository> {
  private final ValueProvider<OrderRatingApi> serviceProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  private RatingsRepositoryFactory(ValueProvider<OrderRatingApi> serviceProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static RatingsRepositoryFactory create(ValueProvider<OrderRatingApi> serviceProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    return new RatingsRepositoryFactory(serviceProvider, dispatcherProvider);
  }

  /**
   * Usable without providers when both values are at hand. The module result passes through
   * ProviderChecks.requireProvidesNonNull.
   */
  public static RatingsRepository provideRatingsRepository(OrderRatingApi service,
      AppDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE.provideRatingsRepository(service, dispatcher));
  }

  @Override
  public RatingsRepository get() {
    // The API provider resolves before the dispatcher, on every call.
    return provideRatingsRepository(serviceProvider.get(), dispatcherProvider.get());
  }
}
