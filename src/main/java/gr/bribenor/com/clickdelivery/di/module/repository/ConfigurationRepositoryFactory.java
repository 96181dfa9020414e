/*
 * Builds a ConfigurationRepository2 from a GeneralService and a CoroutineDispatcher via
 * AppRepositoryModule.provideConfigurationRepository. create() stores the two providers. get()
 * resolves them in field order and passes them to the static method, which rejects a null module
 * result.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.GeneralService;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.ConfigurationRepository2;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ConfigurationRepositoryFactory implements Provider<ConfigurationRepository2> {
  private final Provider<GeneralService> serviceProvider;

  /**
   * Typed as the kotlinx CoroutineDispatcher, unlike the AppDispatcher taken by the address and
   * ratings factories, so the graph must supply that type.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private ConfigurationRepositoryFactory(Provider<GeneralService> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ConfigurationRepositoryFactory create(
      Provider<GeneralService> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ConfigurationRepositoryFactory(serviceProvider, dispatcherProvider);
  }

  /**
   * Takes GeneralService and then AppDispatcher. The module result goes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ConfigurationRepository2 provideConfigurationRepository(GeneralService service,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideConfigurationRepository(service, dispatcher));
  }

  @Override
  public ConfigurationRepository2 get() {
    // The dispatcher is requested only once the service provider has returned.
    return provideConfigurationRepository(serviceProvider.get(), dispatcherProvider.get());
  }
}
