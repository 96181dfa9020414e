/*
 * Builds a RatingsUseCase through UseCaseModule2 from a RatingsRepository and an OrderRepository.
 * get() resolves the ratings repository first, then the order repository, and passes both to the
 * static provide method. That method rejects a null module result with an exception instead of
 * returning it.
 */
package app.di3;

import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.repository.RatingsRepository;
import com.bribenor.domain.usecase.ratings.RatingsUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RatingsUseCaseFactory implements Provider {
  private final Provider ratingsRepositoryProvider;

  /**
   * Must yield an OrderRepository, which get() casts and passes as the second module argument.
   */
  private final Provider orderRepositoryNewProvider;

  private RatingsUseCaseFactory(Provider ratingsRepositoryProvider,
      Provider orderRepositoryNewProvider) {
    this.ratingsRepositoryProvider = ratingsRepositoryProvider;
    this.orderRepositoryNewProvider = orderRepositoryNewProvider;
  }

  /**
   * Both parameters share type Provider. Swapping them still compiles and fails only when get() casts,
   * as a ClassCastException.
   */
  public static RatingsUseCaseFactory create(Provider ratingsRepositoryProvider,
      Provider orderRepositoryNewProvider) {
    return new RatingsUseCaseFactory(ratingsRepositoryProvider, orderRepositoryNewProvider);
  }

  /**
   * Public and static, so it can be called without a factory instance.
   */
  public static RatingsUseCase provideRatingsUseCase(RatingsRepository ratingsRepository,
      OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.provideRatingsUseCase(ratingsRepository, orderRepository));
  }

  @Override
  public RatingsUseCase get() {
    return provideRatingsUseCase((RatingsRepository) ratingsRepositoryProvider.get(), (OrderRepository) orderRepositoryNewProvider.get());
  }
}
