/*
 * Builds a ConfigurationUseCase from two configuration repositories, a StorageRepository and a
 * DeliveryCache. create stores the four providers, and get resolves each in order and casts it. It
 * then passes the values to provideConfigurationUseCase, which delegates to
 * UseCaseModule2.INSTANCE and throws NullPointerException on a null result. The
 * ConfigurationUseCase it yields is one of the inputs of DeeplinkUseCaseFactory2.
 */
package app.di3;

import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.repository.ConfigurationRepository2;
import com.bribenor.domain.repository.ConfigurationRepository;
import com.bribenor.domain.repository.StorageRepository;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConfigurationUseCaseFactory implements Provider {
  private final Provider repositoryProvider;

  /**
   * get casts this provider's value to ConfigurationRepository, while the ConfigurationRepository2
   * comes from repositoryProvider, so swapping the two providers fails with ClassCastException.
   */
  private final Provider appStateRepositoryProvider;

  private final Provider storageRepositoryProvider;

  private final Provider memoryCacheProvider;

  private ConfigurationUseCaseFactory(Provider repositoryProvider,
      Provider appStateRepositoryProvider, Provider storageRepositoryProvider,
      Provider memoryCacheProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  public static ConfigurationUseCaseFactory create(Provider repositoryProvider,
      Provider appStateRepositoryProvider, Provider storageRepositoryProvider,
      Provider memoryCacheProvider) {
    return new ConfigurationUseCaseFactory(repositoryProvider, appStateRepositoryProvider, storageRepositoryProvider, memoryCacheProvider);
  }

  public static ConfigurationUseCase provideConfigurationUseCase(
      ConfigurationRepository2 repository, ConfigurationRepository appStateRepository,
      StorageRepository storageRepository, DeliveryCache memoryCache) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.provideConfigurationUseCase(repository, appStateRepository, storageRepository, memoryCache));
  }

  @Override
  public ConfigurationUseCase get() {
    // Providers are asked in field order, so a failing repositoryProvider keeps the storage and
    // cache providers from being called.
    return provideConfigurationUseCase((ConfigurationRepository2) repositoryProvider.get(), (ConfigurationRepository) appStateRepositoryProvider.get(), (StorageRepository) storageRepositoryProvider.get(), (DeliveryCache) memoryCacheProvider.get());
  }
}
