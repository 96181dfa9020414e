package app.di3;

import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.repository.RatingsRepository;
import com.bribenor.domain.usecase.ratings.RatingsUseCase;

import app.provider.c_2;
import app.provider.d_2;

/**
 * Builds RatingsUseCase through UseCaseModule2 from a ratings repository and an order repository.
 */
public final class RatingsUseCaseFactory implements d_2 {
  private final d_2 ratingsRepositoryProvider;

  private final d_2 orderRepositoryNewProvider;

  private RatingsUseCaseFactory(d_2 ratingsRepositoryProvider,
      d_2 orderRepositoryNewProvider) {
    this.ratingsRepositoryProvider = ratingsRepositoryProvider;
    this.orderRepositoryNewProvider = orderRepositoryNewProvider;
  }

  /**
   * Both parameters share type d_2. Swapping them still compiles and fails only when get() casts,
   * as a ClassCastException.
   */
  public static RatingsUseCaseFactory create(d_2 ratingsRepositoryProvider,
      d_2 orderRepositoryNewProvider) {
    return new RatingsUseCaseFactory(ratingsRepositoryProvider, orderRepositoryNewProvider);
  }

  public static RatingsUseCase provideRatingsUseCase(RatingsRepository ratingsRepository,
      OrderRepository orderRepository) {
    return c_2.d(UseCaseModule2.INSTANCE.provideRatingsUseCase(ratingsRepository, orderRepository));
  }

  @Override
  public RatingsUseCase get() {
    return provideRatingsUseCase((RatingsRepository) ratingsRepositoryProvider.get(), (OrderRepository) orderRepositoryNewProvider.get());
  }
}
