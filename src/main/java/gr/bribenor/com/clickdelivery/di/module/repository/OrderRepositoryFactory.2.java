/*
 * Produces a service.OrderRepository from a NetworkOrderService, a SchedulerProvider and a
 * logging.EventLogger via ServiceRepositoryModule.provideOrderRepository. The providers are kept
 * until get(), which resolves them in constructor order and passes them to the static method,
 * where a null module result is rejected.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import logging.EventLogger;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import network.NetworkOrderService;
import app.scheduler.SchedulerProvider;
import service.OrderRepository;

/**
 * Binds service.OrderRepository, a different type from the
 * com.bribenor.domain.repository.OrderRepository that OrderRepositoryNewFactory supplies, so the
 * two are separate keys.
 */
public final class OrderRepositoryFactory implements Provider<OrderRepository> {
  private final Provider<NetworkOrderService> serviceProvider;

  private final Provider<SchedulerProvider> baseSchedulerProvider;

  private final Provider<EventLogger> loggerProvider;

  private OrderRepositoryFactory(Provider<NetworkOrderService> serviceProvider,
      Provider<SchedulerProvider> baseSchedulerProvider,
      Provider<EventLogger> loggerProvider) {
    this.serviceProvider = serviceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static OrderRepositoryFactory create(
      Provider<NetworkOrderService> service,
      Provider<SchedulerProvider> baseScheduler,
      Provider<EventLogger> logger) {
    return new OrderRepositoryFactory(service, baseScheduler, logger);
  }

  public static OrderRepository provideOrderRepository(
      NetworkOrderService service, SchedulerProvider baseScheduler, EventLogger logger) {
    return Preconditions.checkNotNullFromProvides(ServiceRepositoryModule.INSTANCE
        .provideOrderRepository(service, baseScheduler, logger));
  }

  @Override
  public OrderRepository get() {
    // The logger is requested last, only after the service and scheduler providers return.
    return provideOrderRepository(serviceProvider.get(), baseSchedulerProvider.get(), loggerProvider.get());
  }
}
