package gr.bribenor.com.clickdelivery.di.module.repository;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import network.NetworkPrivacyService;
import app.scheduler.SchedulerProvider;
import service.PrivacyRepository;

/**
 * Supplies PrivacyRepository from PrivacyRepositoryModule, using a SchedulerProvider rather than
 * an AppDispatcher.
 */
public final class PrivacyRepositoryFactory implements ValueProvider<PrivacyRepository> {
  private final ValueProvider<NetworkPrivacyService> serviceProvider;

  private final ValueProvider<SchedulerProvider> schedulerProvider;

  private PrivacyRepositoryFactory(ValueProvider<NetworkPrivacyService> serviceProvider,
      ValueProvider<SchedulerProvider> schedulerProvider) {
    this.serviceProvider = serviceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static PrivacyRepositoryFactory create(ValueProvider<NetworkPrivacyService> service,
      ValueProvider<SchedulerProvider> scheduler) {
    return new PrivacyRepositoryFactory(service, scheduler);
  }

  /**
   * Static so it can be called with resolved dependencies. The module's result passes through
   * requireProvidesNonNull.
   */
  public static PrivacyRepository providePrivacyRepository(NetworkPrivacyService service,
      SchedulerProvider scheduler) {
    return ProviderChecks.requireProvidesNonNull(PrivacyRepositoryModule.INSTANCE.providePrivacyRepository(service, scheduler));
  }

  @Override
  public PrivacyRepository get() {
    // Both providers are resolved again on every call.
    return providePrivacyRepository(serviceProvider.get(), schedulerProvider.get());
  }
}
