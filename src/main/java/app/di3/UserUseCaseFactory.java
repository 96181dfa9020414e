/*
 * Builds a UserUseCase through UseCaseModule2 from a UserRepository, a StorageRepository, a
 * UserManagerRepository and a ConfigurationRepository. create stores a Provider for each, and
 * get() resolves them in that order, casts the values and passes them to the static provide
 * method. The factory holds no built instance, so every get() call reaches the module again, and
 * any reuse depends on the surrounding providers.
 */
package app.di3;

import com.bribenor.domain.repository.ConfigurationRepository;
import com.bribenor.domain.repository.StorageRepository;
import com.bribenor.domain.repository.UserManagerRepository;
import com.bribenor.domain.repository.UserRepository;
import com.bribenor.domain.usecase.user.UserUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserUseCaseFactory implements Provider {
  private final Provider userRepositoryProvider;

  /**
   * Must yield a StorageRepository, the second module argument.
   */
  private final Provider storageRepositoryProvider;

  private final Provider userManagerRepositoryProvider;

  /**
   * Its value is cast to ConfigurationRepository in get(), and a provider of any other type throws
   * ClassCastException there.
   */
  private final Provider appStateRepositoryProvider;

  /**
   * Private; create forwards its arguments here in the same order.
   */
  private UserUseCaseFactory(Provider userRepositoryProvider,
      Provider storageRepositoryProvider, Provider userManagerRepositoryProvider,
      Provider appStateRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
  }

  /**
   * Parameters share type Provider, so the order must be user, storage, user manager, then app state. A
   * swap compiles and fails only in get().
   */
  public static UserUseCaseFactory create(Provider userRepositoryProvider,
      Provider storageRepositoryProvider, Provider userManagerRepositoryProvider,
      Provider appStateRepositoryProvider) {
    return new UserUseCaseFactory(userRepositoryProvider, storageRepositoryProvider, userManagerRepositoryProvider, appStateRepositoryProvider);
  }

  /**
   * The module result always passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static UserUseCase provideUserUseCase(UserRepository userRepository,
      StorageRepository storageRepository, UserManagerRepository userManagerRepository,
      ConfigurationRepository configurationRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.provideUserUseCase(userRepository, storageRepository, userManagerRepository, configurationRepository));
  }

  /**
   * Resolves all four providers left to right before calling the module.
   */
  @Override
  public UserUseCase get() {
    return provideUserUseCase((UserRepository) userRepositoryProvider.get(), (StorageRepository) storageRepositoryProvider.get(), (UserManagerRepository) userManagerRepositoryProvider.get(), (ConfigurationRepository) appStateRepositoryProvider.get());
  }
}
