package gr.bribenor.com.clickdelivery.di.module.repository;

import gr.bribenor.com.clickdelivery.presentation.global.AppSession;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.ConfigurationRepository;

/**
 * Despite its name, this factory yields ConfigurationRepository, built from AppSession. That is a
 * different type from the ConfigurationRepository2 that ConfigurationRepositoryFactory supplies.
 */
public final class AppStateRepositoryFactory implements ValueProvider<ConfigurationRepository> {
  private final ValueProvider<AppSession> appStateProvider;

  private AppStateRepositoryFactory(ValueProvider<AppSession> appStateProvider) {
    this.appStateProvider = appStateProvider;
  }

  public static AppStateRepositoryFactory create(ValueProvider<AppSession> appStateProvider) {
    return new AppStateRepositoryFactory(appStateProvider);
  }

  public static ConfigurationRepository provideAppStateRepository(AppSession appState) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE.provideAppStateRepository(appState));
  }

  @Override
  public ConfigurationRepository get() {
    // AppSession is fetched again on every call.
    return provideAppStateRepository(appStateProvider.get());
  }
}
