package app.di3;

import com.bribenor.domain.repository.ConfigurationRepository;
import com.bribenor.domain.repository.StorageRepository;
import com.bribenor.domain.repository.UserManagerRepository;
import com.bribenor.domain.repository.UserRepository;
import com.bribenor.domain.usecase.user.UserUseCase;

import app.provider.c_2;
import app.provider.d_2;

/**
 * Builds UserUseCase through UseCaseModule2 from four repository sources.
 */
public final class UserUseCaseFactory implements d_2 {
  private final d_2 userRepositoryProvider;

  private final d_2 storageRepositoryProvider;

  private final d_2 userManagerRepositoryProvider;

  private final d_2 appStateRepositoryProvider;

  private UserUseCaseFactory(d_2 userRepositoryProvider,
      d_2 storageRepositoryProvider, d_2 userManagerRepositoryProvider,
      d_2 appStateRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
  }

  /**
   * Parameters share type d_2, so the order must be user, storage, user manager, then app state. A
   * swap compiles and fails only in get().
   */
  public static UserUseCaseFactory create(d_2 userRepositoryProvider,
      d_2 storageRepositoryProvider, d_2 userManagerRepositoryProvider,
      d_2 appStateRepositoryProvider) {
    return new UserUseCaseFactory(userRepositoryProvider, storageRepositoryProvider, userManagerRepositoryProvider, appStateRepositoryProvider);
  }

  /**
   * The module result always passes through c_2.d before it is returned.
   */
  public static UserUseCase provideUserUseCase(UserRepository userRepository,
      StorageRepository storageRepository, UserManagerRepository userManagerRepository,
      ConfigurationRepository configurationRepository) {
    return c_2.d(UseCaseModule2.INSTANCE.provideUserUseCase(userRepository, storageRepository, userManagerRepository, configurationRepository));
  }

  @Override
  public UserUseCase get() {
    // appStateRepositoryProvider must yield a ConfigurationRepository. All four sources are
    // resolved again on each call.
    return provideUserUseCase((UserRepository) userRepositoryProvider.get(), (StorageRepository) storageRepositoryProvider.get(), (UserManagerRepository) userManagerRepositoryProvider.get(), (ConfigurationRepository) appStateRepositoryProvider.get());
  }
}
