/*
 * Supplies a RatingsUseCase from a RatingsRepository and the domain OrderRepository. get()
 * resolves both providers and passes them through provideRatingsUseCase to
 * ExtendedUseCaseModule.INSTANCE, where a null result raises NullPointerException.
 */
package app.di3;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.repository.RatingsRepository;
import com.bribenor.domain.usecase.ratings.RatingsUseCase;

public final class RatingsUseCaseFactory2 implements Provider<RatingsUseCase> {
  private final Provider<RatingsRepository> repositoryProvider;

  /**
   * Holds the com.bribenor.domain.repository OrderRepository, the type also used by
   * ThankYouUseCaseFactory2, not the service.OrderRepository taken by OrderUseCaseFactory.
   */
  private final Provider<OrderRepository> orderRepositoryNewProvider;

  private RatingsUseCaseFactory2(Provider<RatingsRepository> repositoryProvider,
      Provider<OrderRepository> orderRepositoryNewProvider) {
    this.repositoryProvider = repositoryProvider;
    this.orderRepositoryNewProvider = orderRepositoryNewProvider;
  }

  public static RatingsUseCaseFactory2 create(
      Provider<RatingsRepository> repositoryProvider,
      Provider<OrderRepository> orderRepositoryNewProvider) {
    return new RatingsUseCaseFactory2(repositoryProvider, orderRepositoryNewProvider);
  }

  public static RatingsUseCase provideRatingsUseCase(RatingsRepository repository,
      OrderRepository orderRepositoryNew) {
    return Preconditions.checkNotNullFromProvides(ExtendedUseCaseModule.INSTANCE.provideRatingsUseCase(repository, orderRepositoryNew));
  }

  @Override
  public RatingsUseCase get() {
    // The ratings repository is fetched first, then the order repository; neither is kept between
    // calls.
    return provideRatingsUseCase(repositoryProvider.get(), orderRepositoryNewProvider.get());
  }
}
