/*
 * Builds a service.OrderRepository from a NetworkOrderService, a SchedulerProvider and an
 * EventLogger through AppRepositoryModule.provideOrderRepository. create stores one provider per
 * input. get resolves the three in order and passes them to the static method, so every get makes
 * a new module call.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.scheduler.SchedulerProvider;
import network.NetworkOrderService;
import gr.bribenor.com.clickdelivery.observability.EventLogger;
import service.OrderRepository;

/**
 * Supplies service.OrderRepository, not the com.bribenor.domain.repository.OrderRepository
 * that OrderRepositoryNewFactory returns. The two are distinct types despite sharing a name.
 */
public final class OrderRepositoryFactory implements Provider<OrderRepository> {
  private final Provider<NetworkOrderService> serviceProvider;

  /**
   * Resolved second in get, after the network service and before the logger.
   */
  private final Provider<SchedulerProvider> baseSchedulerProvider;

  /**
   * The EventLogger source. It is resolved last, so if either earlier provider fails, this one is
   * never asked.
   */
  private final Provider<EventLogger> loggerProvider;

  private OrderRepositoryFactory(Provider<NetworkOrderService> serviceProvider,
      Provider<SchedulerProvider> baseSchedulerProvider,
      Provider<EventLogger> loggerProvider) {
    this.serviceProvider = serviceProvider;
    this.baseSchedulerProvider = baseSchedulerProvider;
    this.loggerProvider = loggerProvider;
  }

  public static OrderRepositoryFactory create(Provider<NetworkOrderService> serviceProvider,
      Provider<SchedulerProvider> baseSchedulerProvider,
      Provider<EventLogger> loggerProvider) {
    return new OrderRepositoryFactory(serviceProvider, baseSchedulerProvider, loggerProvider);
  }

  /**
   * Needs a SchedulerProvider, the type BaseSchedulerProviderFactory supplies, along with
   * NetworkOrderService and EventLogger. The result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static OrderRepository provideOrderRepository(NetworkOrderService service,
      SchedulerProvider baseScheduler, EventLogger logger) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideOrderRepository(service, baseScheduler, logger));
  }

  @Override
  public OrderRepository get() {
    // The argument order must follow provideOrderRepository's signature. Because the three types
    // differ, swapping two arguments fails to compile instead of silently mixing values.
    return provideOrderRepository(serviceProvider.get(), baseSchedulerProvider.get(), loggerProvider.get());
  }
}
