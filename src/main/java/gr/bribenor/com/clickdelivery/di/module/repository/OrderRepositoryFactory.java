package gr.bribenor.com.clickdelivery.di.module.repository;

import logging.EventLogger;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import network.NetworkOrderService;
import app.scheduler.SchedulerProvider;
import service.OrderRepository;

/**
 * Supplies OrderRepository from ServiceRepositoryModule. It takes a SchedulerProvider rather than
 * an AppDispatcher, plus an EventLogger.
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

  public static OrderRepositoryFactory create(
      ValueProvider<NetworkOrderService> service,
      ValueProvider<SchedulerProvider> baseScheduler,
      ValueProvider<EventLogger> logger) {
    return new OrderRepositoryFactory(service, baseScheduler, logger);
  }

  /**
   * Static so it can be called with resolved dependencies. The module's result passes through
   * requireProvidesNonNull.
   */
  public static OrderRepository provideOrderRepository(
      NetworkOrderService service, SchedulerProvider baseScheduler, EventLogger logger) {
    return ProviderChecks.requireProvidesNonNull(ServiceRepositoryModule.INSTANCE
        .provideOrderRepository(service, baseScheduler, logger));
  }

  @Override
  public OrderRepository get() {
    // The service, scheduler and logger providers are resolved in that order on every call.
    return provideOrderRepository(serviceProvider.get(), baseSchedulerProvider.get(), loggerProvider.get());
  }
}
