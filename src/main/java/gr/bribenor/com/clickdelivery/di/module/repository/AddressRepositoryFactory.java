/*
 * Builds an AddressRepository from an AddressService, a CoroutineDispatcher and an AddressDao by
 * delegating to AppRepositoryModule.provideAddressRepository. AddressRepositoryDispatcherFactory
 * takes the same inputs but hands them to PaymentRepositoryModule. create stores the providers,
 * and get resolves them and calls the static method, which can also be used directly.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import api.AddressService;
import com.bribenor.data.database.dao.AddressDao;
import com.bribenor.domain.repository.AddressRepository;
import kotlinx.coroutines.CoroutineDispatcher;

public final class AddressRepositoryFactory implements Provider<AddressRepository> {
  private final Provider<AddressService> serviceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AddressDao> addressDaoProvider;

  private AddressRepositoryFactory(Provider<AddressService> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AddressDao> addressDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.addressDaoProvider = addressDaoProvider;
  }

  public static AddressRepositoryFactory create(Provider<AddressService> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AddressDao> addressDaoProvider) {
    return new AddressRepositoryFactory(serviceProvider, dispatcherProvider, addressDaoProvider);
  }

  /**
   * The parameter order matches the constructor and get(). The module result goes through
   * Preconditions.checkNotNullFromProvides before it reaches the caller.
   */
  public static AddressRepository provideAddressRepository(AddressService service,
      CoroutineDispatcher dispatcher, AddressDao addressDao) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideAddressRepository(service, dispatcher, addressDao));
  }

  @Override
  public AddressRepository get() {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException, so
    // callers never receive null. Nothing is cached here, so each call returns whatever the module
    // produces anew.
    return provideAddressRepository(serviceProvider.get(), dispatcherProvider.get(), addressDaoProvider.get());
  }
}
