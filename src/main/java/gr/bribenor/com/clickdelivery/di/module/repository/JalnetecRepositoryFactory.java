/*
 * Yields a JalnetecApi by combining a NetworkJalnetecService with a SchedulerProvider. The two
 * providers are held until get(), which resolves the service first and the scheduler second. It
 * then calls the static provideJalnetecRepository, the null-checked route into the module.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.scheduler.SchedulerProvider;
import network.NetworkJalnetecService;
import service.JalnetecApi;

/**
 * Supplies JalnetecApi from NetworkJalnetecService and a SchedulerProvider, using
 * provideJalnetecRepository on AppRepositoryModule.
 */
public final class JalnetecRepositoryFactory implements Provider<JalnetecApi> {
  private final Provider<NetworkJalnetecService> serviceProvider;

  /**
   * Named after a base scheduler but typed only as SchedulerProvider, so whatever binding the
   * graph has for that type is used.
   */
  private final Provider<SchedulerProvider> baseSchedulerProvider;

  private JalnetecRepositoryFactory(Provider<NetworkJalnetecService> serviceProvider,
      Provider<SchedulerProvider> baseSchedulerProvider) {
    this.serviceProvider = serviceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
  }

  public static JalnetecRepositoryFactory create(Provider<NetworkJalnetecService> serviceProvider,
      Provider<SchedulerProvider> baseSchedulerProvider) {
    return new JalnetecRepositoryFactory(serviceProvider, baseSchedulerProvider);
  }

  /**
   * Uses the same SchedulerProvider type as OrderRepositoryFactory. The result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static JalnetecApi provideJalnetecRepository(NetworkJalnetecService service,
      SchedulerProvider baseScheduler) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideJalnetecRepository(service, baseScheduler));
  }

  @Override
  public JalnetecApi get() {
    // If the service provider throws, the scheduler provider is never asked and the module is not
    // called.
    return provideJalnetecRepository(serviceProvider.get(), baseSchedulerProvider.get());
  }
}
