package gr.bribenor.com.clickdelivery.di.module.repository;

import api.AuthService2;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.AuthenticationRepository;
import logging.EventLogger;

/**
 * Supplies AuthenticationRepository from AuthService2 and an EventLogger via AppRepositoryModule.
 * It holds no instance between calls.
 */
public final class AuthenticationRepositoryFactory implements ValueProvider<AuthenticationRepository> {
  private final ValueProvider<AuthService2> serviceProvider;

  private final ValueProvider<EventLogger> loggerProvider;

  private AuthenticationRepositoryFactory(ValueProvider<AuthService2> serviceProvider,
      ValueProvider<EventLogger> loggerProvider) {
    this.serviceProvider = serviceProvider;
    this.loggerProvider = loggerProvider;
  }

  public static AuthenticationRepositoryFactory create(ValueProvider<AuthService2> serviceProvider,
      ValueProvider<EventLogger> loggerProvider) {
    return new AuthenticationRepositoryFactory(serviceProvider, loggerProvider);
  }

  /**
   * Usable directly when both dependencies are already resolved. The module result is passed
   * through ProviderChecks.requireProvidesNonNull.
   */
  public static AuthenticationRepository provideAuthenticationRepository(AuthService2 service,
      EventLogger logger) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE.provideAuthenticationRepository(service, logger));
  }

  @Override
  public AuthenticationRepository get() {
    // The service resolves before the logger.
    return provideAuthenticationRepository(serviceProvider.get(), loggerProvider.get());
  }
}
