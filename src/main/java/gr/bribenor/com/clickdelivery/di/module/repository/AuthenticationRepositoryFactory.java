/*
 * Builds an AuthenticationRepository from an AuthService2 and an EventLogger via
 * AppRepositoryModule.provideAuthenticationRepository. The constructor and create() just keep the
 * two providers. get() resolves both and passes them through the static method, where a null
 * module result is rejected.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.AuthService2;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.AuthenticationRepository;
import gr.bribenor.com.clickdelivery.observability.EventLogger;

public final class AuthenticationRepositoryFactory implements Provider<AuthenticationRepository> {
  private final Provider<AuthService2> serviceProvider;

  /**
   * This EventLogger comes from the observability package, not the logging.EventLogger that
   * OrderRepositoryFactory takes.
   */
  private final Provider<EventLogger> loggerProvider;

  private AuthenticationRepositoryFactory(Provider<AuthService2> serviceProvider,
      Provider<EventLogger> loggerProvider) {
    this.serviceProvider = serviceProvider;
    this.loggerProvider = loggerProvider;
  }

  public static AuthenticationRepositoryFactory create(Provider<AuthService2> serviceProvider,
      Provider<EventLogger> loggerProvider) {
    return new AuthenticationRepositoryFactory(serviceProvider, loggerProvider);
  }

  /**
   * Usable directly when both dependencies are already resolved. The module result is passed
   * through Preconditions.checkNotNullFromProvides.
   */
  public static AuthenticationRepository provideAuthenticationRepository(AuthService2 service,
      EventLogger logger) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideAuthenticationRepository(service, logger));
  }

  @Override
  public AuthenticationRepository get() {
    // The service is resolved before the logger. An exception from either provider propagates, and
    // the module is not called.
    return provideAuthenticationRepository(serviceProvider.get(), loggerProvider.get());
  }
}
