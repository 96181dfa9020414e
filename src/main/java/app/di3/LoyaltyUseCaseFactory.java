/*
 * Supplies a LoyaltyUseCase by resolving a single LoyaltyRepository provider in get() and passing
 * it to ExtendedUseCaseModule.INSTANCE through provideLoyaltyUseCase.
 */
package app.di3;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.LoyaltyRepository;
import com.bribenor.domain.usecase.LoyaltyUseCase;

public final class LoyaltyUseCaseFactory implements Provider<LoyaltyUseCase> {
  private final Provider<LoyaltyRepository> repositoryProvider;

  private LoyaltyUseCaseFactory(Provider<LoyaltyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static LoyaltyUseCaseFactory create(Provider<LoyaltyRepository> repositoryProvider) {
    return new LoyaltyUseCaseFactory(repositoryProvider);
  }

  public static LoyaltyUseCase provideLoyaltyUseCase(LoyaltyRepository repository) {
    // A null from the module causes NullPointerException here, so this method returns only
    // non-null values.
    return Preconditions.checkNotNullFromProvides(ExtendedUseCaseModule.INSTANCE.provideLoyaltyUseCase(repository));
  }

  @Override
  public LoyaltyUseCase get() {
    // The repository is fetched on every call; the factory does not keep it.
    return provideLoyaltyUseCase(repositoryProvider.get());
  }
}
