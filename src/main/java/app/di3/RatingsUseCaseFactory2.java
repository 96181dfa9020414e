package app.di3;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.repository.RatingsRepository;
import com.bribenor.domain.usecase.ratings.RatingsUseCase;

/**
 * Builds RatingsUseCase through ExtendedUseCaseModule from a ratings repository and the domain
 * OrderRepository, not service.OrderRepository.
 */
public final class RatingsUseCaseFactory2 implements ValueProvider<RatingsUseCase> {
  private final ValueProvider<RatingsRepository> repositoryProvider;

  private final ValueProvider<OrderRepository> orderRepositoryNewProvider;

  private RatingsUseCaseFactory2(ValueProvider<RatingsRepository> repositoryProvider,
      ValueProvider<OrderRepository> orderRepositoryNewProvider) {
    this.repositoryProvider = repositoryProvider;
    this.orderRepositoryNewProvider = orderRepositoryNewProvider;
  }

  public static RatingsUseCaseFactory2 create(
      ValueProvider<RatingsRepository> repositoryProvider,
      ValueProvider<OrderRepository> orderRepositoryNewProvider) {
    return new RatingsUseCaseFactory2(repositoryProvider, orderRepositoryNewProvider);
  }

  public static RatingsUseCase provideRatingsUseCase(RatingsRepository repository,
      OrderRepository orderRepositoryNew) {
    return ProviderChecks.requireProvidesNonNull(ExtendedUseCaseModule.INSTANCE.provideRatingsUseCase(repository, orderRepositoryNew));
  }

  @Override
  public RatingsUseCase get() {
    // Both providers are resolved on every call, the ratings repository first.
    return provideRatingsUseCase(repositoryProvider.get(), orderRepositoryNewProvider.get());
  }
}
