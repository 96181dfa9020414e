package gr.bribenor.com.clickdelivery.di.module.repository;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import api.AddressService;
import com.bribenor.data.database.dao.AddressDao;
import com.bribenor.domain.repository.AddressRepository;
import dispatcher.AppDispatcher;

/**
 * Builds AddressRepository from AddressService, AppDispatcher and AddressDao through
 * AppRepositoryModule. It resolves the three providers anew on every get().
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

  public static AddressRepositoryFactory create(ValueProvider<AddressService> serviceProvider,
      ValueProvider<AppDispatcher> dispatcherProvider,
      ValueProvider<AddressDao> addressDaoProvider) {
    return new AddressRepositoryFactory(serviceProvider, dispatcherProvider, addressDaoProvider);
  }

  /**
   * The parameter order matches the constructor and get(). The module result goes through
   * ProviderChecks.requireProvidesNonNull before it reaches the caller.
   */
  public static AddressRepository provideAddressRepository(AddressService service,
      AppDispatcher dispatcher, AddressDao addressDao) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE.provideAddressRepository(service, dispatcher, addressDao));
  }

  @Override
  public AddressRepository get() {
    return provideAddressRepository(serviceProvider.get(), dispatcherProvider.get(), addressDaoProvider.get());
  }
}
