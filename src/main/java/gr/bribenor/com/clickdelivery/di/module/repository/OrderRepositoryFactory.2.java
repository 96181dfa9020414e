package gr.bribenor.com.clickdelivery.di.module.repository;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import app.scheduler.SchedulerProvider;
import network.NetworkOrderService;
import logging.EventLogger;
import service.OrderRepository;

/**
 * Supplies service.OrderRepository, not the com.bribenor.domain.repository.OrderRepository
 * that OrderRepositoryNewFactory returns. The two are distinct types despite sharing a name.
 */
public final class OrderRepositoryFactory implements ValueProvider<OrderRepository> {
  private final ValueProvider<NetworkOrderService> serviceProvider;

  private final ValueProvider<SchedulerProvider> baseSchedulerProvider;

  private final ValueProvider<EventLogger> loggerProvider;

  private OrderRepositoryFactory(ValueProvider<NetworkOrderService> serviceProvider,
      ValueProvider<SchedulerProvider> baseSchedulerProvider,
      ValueProvider<EventLogger> loggerProvider) {
    this.serviceProvider = serviceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static OrderRepositoryFactory create(ValueProvider<NetworkOrderService> serviceProvider,
      ValueProvider<SchedulerProvider> baseSchedulerProvider,
      ValueProvider<EventLogger> loggerProvider) {
    return new OrderRepositoryFactory(serviceProvider, baseSchedulerProvider, loggerProvider);
  }

  /**
   * Needs a SchedulerProvider, the type BaseSchedulerProviderFactory supplies, along with
   * NetworkOrderService and EventLogger. The result goes through
   * ProviderChecks.requireProvidesNonNull.
   */
  public static OrderRepository provideOrderRepository(NetworkOrderService service,
      SchedulerProvider baseScheduler, EventLogger logger) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE.provideOrderRepository(service, baseScheduler, logger));
  }

  @Override
  public OrderRepository get() {
    // Providers resolve left to right, service first, and are asked again on each call.
    return provideOrderRepository(serviceProvider.get(), baseSchedulerProvider.get(), loggerProvider.get());
  }
}
