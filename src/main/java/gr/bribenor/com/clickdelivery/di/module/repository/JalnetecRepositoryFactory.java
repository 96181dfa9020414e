package gr.bribenor.com.clickdelivery.di.module.repository;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import app.scheduler.SchedulerProvider;
import network.NetworkJalnetecService;
import service.JalnetecApi;

/**
 * Supplies JalnetecApi from NetworkJalnetecService and a SchedulerProvider, using
 * provideJalnetecRepository on AppRepositoryModule.
 */
public final class JalnetecRepositoryFactory implements ValueProvider<JalnetecApi> {
  private final ValueProvider<NetworkJalnetecService> serviceProvider;

  private final ValueProvider<SchedulerProvider> baseSchedulerProvider;

  private JalnetecRepositoryFactory(ValueProvider<NetworkJalnetecService> serviceProvider,
      ValueProvider<SchedulerProvider> baseSchedulerProvider) {
    this.serviceProvider = serviceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  public static JalnetecRepositoryFactory create(ValueProvider<NetworkJalnetecService> serviceProvider,
      ValueProvider<SchedulerProvider> baseSchedulerProvider) {
    return new JalnetecRepositoryFactory(serviceProvider, baseSchedulerProvider);
  }

  /**
   * Uses the same SchedulerProvider type as OrderRepositoryFactory. The result goes through
   * ProviderChecks.requireProvidesNonNull.
   */
  public static JalnetecApi provideJalnetecRepository(NetworkJalnetecService service,
      SchedulerProvider baseScheduler) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE.provideJalnetecRepository(service, baseScheduler));
  }

  @Override
  public JalnetecApi get() {
    // The service resolves before the scheduler, on each call.
    return provideJalnetecRepository(serviceProvider.get(), baseSchedulerProvider.get());
  }
}
