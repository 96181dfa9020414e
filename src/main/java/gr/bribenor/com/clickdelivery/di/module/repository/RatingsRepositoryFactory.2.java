/*
 * Supplies a RatingsRepository from an OrderRatingApi and an AppDispatcher via
 * PrivacyRepositoryModule.provideRatingsRepository. get() resolves the API before the dispatcher
 * and hands both to the static method, which can also be called directly with resolved values.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.OrderRatingApi;
import com.bribenor.domain.repository.RatingsRepository;
import dispatch.AppDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RatingsRepositoryFactory implements Provider<RatingsRepository> {
  private final Provider<OrderRatingApi> serviceProvider;

  /**
   * This AppDispatcher comes from package dispatch, the same type AddressRepositoryFactory takes.
   * SearchRepositoryFactory imports one from package dispatcher instead.
   */
  private final Provider<AppDispatcher> dispatcherProvider;

  private RatingsRepositoryFactory(Provider<OrderRatingApi> serviceProvider,
      Provider<AppDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static RatingsRepositoryFactory create(Provider<OrderRatingApi> service,
      Provider<AppDispatcher> dispatcher) {
    return new RatingsRepositoryFactory(service, dispatcher);
  }

  public static RatingsRepository provideRatingsRepository(OrderRatingApi orderRatingApi,
      AppDispatcher dispatcher) {
    // A null module result raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PrivacyRepositoryModule.INSTANCE
        .provideRatingsRepository(orderRatingApi, dispatcher));
  }

  @Override
  public RatingsRepository get() {
    return provideRatingsRepository(serviceProvider.get(), dispatcherProvider.get());
  }
}
