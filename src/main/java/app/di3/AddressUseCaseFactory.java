/*
 * Builds an AddressUseCase for dependency injection: it pulls an AddressRepository and a
 * DeliveryCache from two held providers and hands them to ExtendedUseCaseModule. The factory keeps
 * no built instance, so each get() call asks both providers again and runs the module method
 * again.
 */
package app.di3;

import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.repository.AddressRepository;
import com.bribenor.domain.usecase.address.AddressUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AddressUseCaseFactory implements Provider {
  private final Provider addressRepositoryProvider;

  private final Provider memoryCacheProvider;

  private AddressUseCaseFactory(Provider addressRepositoryProvider,
      Provider memoryCacheProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  public static AddressUseCaseFactory create(Provider addressRepositoryProvider,
      Provider memoryCacheProvider) {
    return new AddressUseCaseFactory(addressRepositoryProvider, memoryCacheProvider);
  }

  /**
   * Rejects a null module result through checkNotNullFromProvides, which throws instead of
   * returning null.
   */
  public static AddressUseCase provideAddressUseCase(AddressRepository addressRepository,
      DeliveryCache deliveryCache) {
    return Preconditions.checkNotNullFromProvides(ExtendedUseCaseModule.INSTANCE.provideAddressUseCase(addressRepository, deliveryCache));
  }

  @Override
  public AddressUseCase get() {
    return provideAddressUseCase((AddressRepository) addressRepositoryProvider.get(), (DeliveryCache) memoryCacheProvider.get());
  }
}
