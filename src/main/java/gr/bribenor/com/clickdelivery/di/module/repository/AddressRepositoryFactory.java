package gr.bribenor.com.clickdelivery.di.module.repository;

import api.AddressService;
import com.bribenor.data.database.dao.AddressDao;
import com.bribenor.domain.repository.AddressRepository;
import dispatch.AppDispatcher;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;

/**
 * Supplies AddressRepository from PrivacyRepositoryModule. AddressRepositoryDispatcherFactory has
 * identical inputs but calls PaymentRepositoryModule, so swapping the two factories swaps the
 * module.
 */
public final class AddressRepositoryFactory implements ValueProvider<AddressRepository> {
  private final ValueProvider<AddressService> serviceProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  private final ValueProvider<AddressDao> addressDaoProvider;

  private AddressRepositoryFactory(ValueProvider<AddressService> serviceProvider,
      ValueProvider<AppDispatcher> dispatcherProvider,
      ValueProvider<AddressDao> addressDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.addressDaoProvider = addressDaoProvider;
  }

  public static AddressRepositoryFactory create(
      ValueProvider<AddressService> service,
      ValueProvider<AppDispatcher> dispatcher,
      ValueProvider<AddressDao> addressDao) {
    return new AddressRepositoryFactory(service, dispatcher, addressDao);
  }

  /**
   * Here the dispatcher precedes the DAO; get() must match. The result passes through
   * requireProvidesNonNull.
   */
  public static AddressRepository provideAddressRepository(
      AddressService service, AppDispatcher dispatcher, AddressDao addressDao) {
    return ProviderChecks.requireProvidesNonNull(PrivacyRepositoryModule.INSTANCE
        .provideAddressRepository(service, dispatcher, addressDao));
  }

  @Override
  public AddressRepository get() {
    return provideAddressRepository(serviceProvider.get(), dispatcherProvider.get(), addressDaoProvider.get());
  }
}
