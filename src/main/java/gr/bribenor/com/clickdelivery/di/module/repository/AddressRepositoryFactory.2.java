/*
 * Supplies an AddressRepository by passing an AddressService, an AppDispatcher and an AddressDao
 * to PrivacyRepositoryModule.provideAddressRepository. create() only stores the three providers.
 * get() resolves them and routes the values through the static provideAddressRepository, which a
 * caller already holding the objects can call directly.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.AddressService;
import com.bribenor.data.database.dao.AddressDao;
import com.bribenor.domain.repository.AddressRepository;
import dispatch.AppDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AddressRepositoryFactory implements Provider<AddressRepository> {
  private final Provider<AddressService> serviceProvider;

  private final Provider<AppDispatcher> dispatcherProvider;

  private final Provider<AddressDao> addressDaoProvider;

  private AddressRepositoryFactory(Provider<AddressService> serviceProvider,
      Provider<AppDispatcher> dispatcherProvider,
      Provider<AddressDao> addressDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.addressDaoProvider = addressDaoProvider;
  }

  public static AddressRepositoryFactory create(
      Provider<AddressService> service,
      Provider<AppDispatcher> dispatcher,
      Provider<AddressDao> addressDao) {
    return new AddressRepositoryFactory(service, dispatcher, addressDao);
  }

  public static AddressRepository provideAddressRepository(
      AddressService service, AppDispatcher dispatcher, AddressDao addressDao) {
    // Throws NullPointerException if the module returns null, so a null never reaches the
    // dependency graph.
    return Preconditions.checkNotNullFromProvides(PrivacyRepositoryModule.INSTANCE
        .provideAddressRepository(service, dispatcher, addressDao));
  }

  @Override
  public AddressRepository get() {
    // Arguments are evaluated left to right, so the DAO provider is asked only if the first two
    // succeed. Nothing is cached, so every call reaches the module again.
    return provideAddressRepository(serviceProvider.get(), dispatcherProvider.get(), addressDaoProvider.get());
  }
}
