/*
 * Builds the domain OrderRepository from an OrderService, a RiderDao and a CoroutineDispatcher
 * through AppRepositoryModule.provideOrderRepositoryNew. create() stores the three providers.
 * get() resolves them in that order and passes them to the static provideOrderRepositoryNew, which
 * null-checks the module result.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.OrderService;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.data.database.dao.RiderDao;
import com.bribenor.domain.repository.OrderRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public final class OrderRepositoryNewFactory implements Provider<OrderRepository> {
  private final Provider<OrderService> serviceProvider;

  /**
   * The DAO joins the network service here, unlike OrderRepositoryFactory, whose inputs are a
   * network service, a scheduler and a logger.
   */
  private final Provider<RiderDao> riderDaoProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private OrderRepositoryNewFactory(Provider<OrderService> serviceProvider,
      Provider<RiderDao> riderDaoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.riderDaoProvider = riderDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static OrderRepositoryNewFactory create(Provider<OrderService> serviceProvider,
      Provider<RiderDao> riderDaoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OrderRepositoryNewFactory(serviceProvider, riderDaoProvider, dispatcherProvider);
  }

  /**
   * Calls provideOrderRepositoryNew, not provideOrderRepository. Its result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static OrderRepository provideOrderRepositoryNew(OrderService service, RiderDao riderDao,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideOrderRepositoryNew(service, riderDao, dispatcher));
  }

  @Override
  public OrderRepository get() {
    // Left-to-right evaluation means a failing service provider stops the DAO and the dispatcher
    // from being resolved. Each call reaches the module afresh.
    return provideOrderRepositoryNew(serviceProvider.get(), riderDaoProvider.get(), dispatcherProvider.get());
  }
}
