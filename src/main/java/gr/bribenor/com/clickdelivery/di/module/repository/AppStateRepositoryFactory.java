/*
 * Produces a ConfigurationRepository from the current AppSession via
 * AppRepositoryModule.provideAppStateRepository. get() resolves the session provider and delegates
 * to the static provideAppStateRepository.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import gr.bribenor.com.clickdelivery.presentation.global.AppSession;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.ConfigurationRepository;

public final class AppStateRepositoryFactory implements Provider<ConfigurationRepository> {
  private final Provider<AppSession> appStateProvider;

  private AppStateRepositoryFactory(Provider<AppSession> appStateProvider) {
    this.appStateProvider = appStateProvider;
  }

  public static AppStateRepositoryFactory create(Provider<AppSession> appStateProvider) {
    return new AppStateRepositoryFactory(appStateProvider);
  }

  public static ConfigurationRepository provideAppStateRepository(AppSession appState) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideAppStateRepository(appState));
  }

  @Override
  public ConfigurationRepository get() {
    // The session is fetched on each call and no result is kept, so repeated get() calls each go
    // to the module.
    return provideAppStateRepository(appStateProvider.get());
  }
}
