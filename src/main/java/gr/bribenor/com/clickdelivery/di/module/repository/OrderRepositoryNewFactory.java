package gr.bribenor.com.clickdelivery.di.module.repository;

import api.OrderService;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.data.database.dao.RiderDao;
import com.bribenor.domain.repository.OrderRepository;
import dispatcher.AppDispatcher;

/**
 * Supplies the domain OrderRepository from OrderService, RiderDao and AppDispatcher. It is
 * unrelated by type to the service.OrderRepository from OrderRepositoryFactory.
 */
public final class OrderRepositoryNewFactory implements ValueProvider<OrderRepository> {
  private final ValueProvider<OrderService> serviceProvider;

  private final ValueProvider<RiderDao> riderDaoProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  private OrderRepositoryNewFactory(ValueProvider<OrderService> serviceProvider,
      ValueProvider<RiderDao> riderDaoProvider, ValueProvider<AppDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.riderDaoProvider = riderDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static OrderRepositoryNewFactory create(ValueProvider<OrderService> serviceProvider,
      ValueProvider<RiderDao> riderDaoProvider, ValueProvider<AppDispatcher> dispatcherProvider) {
    return new OrderRepositoryNewFactory(serviceProvider, riderDaoProvider, dispatcherProvider);
  }

  /**
   * Calls provideOrderRepositoryNew, not provideOrderRepository. Its result goes through
   * ProviderChecks.requireProvidesNonNull.
   */
  public static OrderRepository provideOrderRepositoryNew(OrderService service, RiderDao riderDao,
      AppDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE.provideOrderRepositoryNew(service, riderDao, dispatcher));
  }

  @Override
  public OrderRepository get() {
    // Each call fetches all three dependencies again, in parameter order.
    return provideOrderRepositoryNew(serviceProvider.get(), riderDaoProvider.get(), dispatcherProvider.get());
  }
}
