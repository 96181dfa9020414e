package app.di3;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.LoyaltyRepository;
import com.bribenor.domain.usecase.LoyaltyUseCase;

/**
 * Needs only a LoyaltyRepository. The repository is fetched and ExtendedUseCaseModule is called
 * again on each get().
 */
public final class LoyaltyUseCaseFactory implements ValueProvider<LoyaltyUseCase> {
  private final ValueProvider<LoyaltyRepository> repositoryProvider;

  private LoyaltyUseCaseFactory(ValueProvider<LoyaltyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static LoyaltyUseCaseFactory create(ValueProvider<LoyaltyRepository> repositoryProvider) {
    return new LoyaltyUseCaseFactory(repositoryProvider);
  }

  /**
   * Can be called directly with an existing repository, bypassing the provider.
   */
  public static LoyaltyUseCase provideLoyaltyUseCase(LoyaltyRepository repository) {
    return ProviderChecks.requireProvidesNonNull(ExtendedUseCaseModule.INSTANCE.provideLoyaltyUseCase(repository));
  }

  @Override
  public LoyaltyUseCase get() {
    return provideLoyaltyUseCase(repositoryProvider.get());
  }
}
