package gr.bribenor.com.clickdelivery.di.module.repository;

import api.AddressService;
import com.bribenor.data.database.dao.AddressDao;
import com.bribenor.domain.repository.AddressRepository;
import dispatch.AppDispatcher;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;

/**
 * Yields AddressRepository through PaymentRepositoryModule. AddressRepositoryFactory takes
 * identical inputs but calls PrivacyRepositoryModule, so the wiring decides which module builds
 * it.
 */
public final class AddressRepositoryDispatcherFactory implements ValueProvider<AddressRepository> {
  private final ValueProvider<AddressService> serviceProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  private final ValueProvider<AddressDao> addressDaoProvider;

  private AddressRepositoryDispatcherFactory(ValueProvider<AddressService> serviceProvider,
      ValueProvider<AppDispatcher> dispatcherProvider,
      ValueProvider<AddressDao> addressDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.addressDaoProvider = addressDaoProvider;
  }

  public static AddressRepositoryDispatcherFactory create(
      ValueProvider<AddressService> service,
      ValueProvider<AppDispatcher> dispatcher,
      ValueProvider<AddressDao> addressDao) {
    return new AddressRepositoryDispatcherFactory(service, dispatcher, addressDao);
  }

  /**
   * The module's result passes through requireProvidesNonNull before it is returned.
   */
  public static AddressRepository provideAddressRepository(
      AddressService service, AppDispatcher dispatcher, AddressDao addressDao) {
    return ProviderChecks.requireProvidesNonNull(PaymentRepositoryModule.INSTANCE
        .provideAddressRepository(service, dispatcher, addressDao));
  }

  @Override
  public AddressRepository get() {
    // All three providers are resolved anew on each call, in parameter order.
    return provideAddressRepository(serviceProvider.get(), dispatcherProvider.get(), addressDaoProvider.get());
  }
}
