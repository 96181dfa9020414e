/*
 * Builds an AddressRepository by resolving an AddressService, a CoroutineDispatcher and an
 * AddressDao and passing them to PaymentRepositoryModule.provideAddressRepository. A caller gets
 * an instance through create, which stores the three providers, and then calls get whenever a
 * repository is needed. provideAddressRepository can also be called on its own when the three
 * values are already at hand.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.AddressService;
import com.bribenor.data.database.dao.AddressDao;
import com.bribenor.domain.repository.AddressRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AddressRepositoryDispatcherFactory implements Provider<AddressRepository> {
  private final Provider<AddressService> serviceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<AddressDao> addressDaoProvider;

  /**
   * Private, so create is the way to build one. The providers are kept as given, and nothing is
   * resolved yet.
   */
  private AddressRepositoryDispatcherFactory(Provider<AddressService> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<AddressDao> addressDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.addressDaoProvider = addressDaoProvider;
  }

  public static AddressRepositoryDispatcherFactory create(
      Provider<AddressService> service,
      Provider<CoroutineDispatcher> dispatcher,
      Provider<AddressDao> addressDao) {
    return new AddressRepositoryDispatcherFactory(service, dispatcher, addressDao);
  }

  /**
   * The module's result passes through checkNotNullFromProvides before it is returned.
   */
  public static AddressRepository provideAddressRepository(
      AddressService service, CoroutineDispatcher dispatcher, AddressDao addressDao) {
    return Preconditions.checkNotNullFromProvides(PaymentRepositoryModule.INSTANCE
        .provideAddressRepository(service, dispatcher, addressDao));
  }

  @Override
  public AddressRepository get() {
    // Java evaluates arguments left to right, so the providers are resolved in that order on every
    // call and the module runs again each time. If one provider throws, the later ones and the
    // module are not reached.
    return provideAddressRepository(serviceProvider.get(), dispatcherProvider.get(), addressDaoProvider.get());
  }
}
