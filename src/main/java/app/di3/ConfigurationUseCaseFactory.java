package app.di3;

import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.repository.AppStateRepository;
import com.bribenor.domain.repository.ConfigurationRepository;
import com.bribenor.domain.repository.StorageRepository;
import com.bribenor.domain.usecase.configuration.ConfigurationUseCase;
import app.provider.c_2;
import app.provider.d_2;

public final class ConfigurationUseCaseFactory implements d_2 {
  private final d_2 repositoryProvider;

  private final d_2 appStateRepositoryProvider;

  private final d_2 storageRepositoryProvider;

  private final d_2 memoryCacheProvider;

  private ConfigurationUseCaseFactory(d_2 repositoryProvider,
      d_2 appStateRepositoryProvider, d_2 storageRepositoryProvider,
      d_2 memoryCacheProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  public static ConfigurationUseCaseFactory create(d_2 repositoryProvider,
      d_2 appStateRepositoryProvider, d_2 storageRepositoryProvider,
      d_2 memoryCacheProvider) {
    return new ConfigurationUseCaseFactory(repositoryProvider, appStateRepositoryProvider, storageRepositoryProvider, memoryCacheProvider);
  }

  public static ConfigurationUseCase provideConfigurationUseCase(
      ConfigurationRepository repository, AppStateRepository appStateRepository,
      StorageRepository storageRepository, DeliveryCache memoryCache) {
    return c_2.d(ApiOrderShop.INSTANCE.provideConfigurationUseCase(repository, appStateRepository, storageRepository, memoryCache));
  }

  @Override
  public ConfigurationUseCase get() {
    return provideConfigurationUseCase((ConfigurationRepository) repositoryProvider.get(), (AppStateRepository) appStateRepositoryProvider.get(), (StorageRepository) storageRepositoryProvider.get(), (DeliveryCache) memoryCacheProvider.get());
  }
}
