package gr.bribenor.com.clickdelivery.di.module.repository;

import api.GeneralService;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.ConfigurationRepository2;
import dispatcher.AppDispatcher;

/**
 * Supplies ConfigurationRepository2, which is a separate type from the ConfigurationRepository
 * that AppStateRepositoryFactory builds from AppSession.
 */
public final class ConfigurationRepositoryFactory implements ValueProvider<ConfigurationRepository2> {
  private final ValueProvider<GeneralService> serviceProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  private ConfigurationRepositoryFactory(ValueProvider<GeneralService> serviceProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static ConfigurationRepositoryFactory create(
      ValueProvider<GeneralService> serviceProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    return new ConfigurationRepositoryFactory(serviceProvider, dispatcherProvider);
  }

  /**
   * Takes GeneralService and then AppDispatcher. The module result goes through
   * ProviderChecks.requireProvidesNonNull before it is returned.
   */
  public static ConfigurationRepository2 provideConfigurationRepository(GeneralService service,
      AppDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE.provideConfigurationRepository(service, dispatcher));
  }

  @Override
  public ConfigurationRepository2 get() {
    // The service resolves before the dispatcher, on every call.
    return provideConfigurationRepository(serviceProvider.get(), dispatcherProvider.get());
  }
}
