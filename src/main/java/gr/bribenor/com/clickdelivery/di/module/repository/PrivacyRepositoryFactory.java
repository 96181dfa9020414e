/*
 * Builds a service.PrivacyRepository from a NetworkPrivacyService and a SchedulerProvider by
 * calling PrivacyRepositoryModule.providePrivacyRepository. create holds the two providers until
 * get resolves them, service first, and passes the values on.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import network.NetworkPrivacyService;
import app.scheduler.SchedulerProvider;
import service.PrivacyRepository;

public final class PrivacyRepositoryFactory implements Provider<PrivacyRepository> {
  private final Provider<NetworkPrivacyService> serviceProvider;

  /**
   * Its get() yields the SchedulerProvider itself, which is passed as the second argument to the
   * module.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private PrivacyRepositoryFactory(Provider<NetworkPrivacyService> serviceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.serviceProvider = serviceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static PrivacyRepositoryFactory create(Provider<NetworkPrivacyService> service,
      Provider<SchedulerProvider> scheduler) {
    return new PrivacyRepositoryFactory(service, scheduler);
  }

  /**
   * Static so it can be called with resolved dependencies. The module's result passes through
   * checkNotNullFromProvides.
   */
  public static PrivacyRepository providePrivacyRepository(NetworkPrivacyService service,
      SchedulerProvider scheduler) {
    return Preconditions.checkNotNullFromProvides(PrivacyRepositoryModule.INSTANCE.providePrivacyRepository(service, scheduler));
  }

  @Override
  public PrivacyRepository get() {
    // Nothing is cached, so each call resolves both providers and asks the module again.
    return providePrivacyRepository(serviceProvider.get(), schedulerProvider.get());
  }
}
