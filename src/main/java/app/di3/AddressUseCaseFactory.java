package app.di3;

import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.repository.AddressRepository;
import com.bribenor.domain.usecase.address.AddressUseCase;

import app.provider.c_2;
import app.provider.d_2;

/**
 * Builds AddressUseCase through ExtendedUseCaseModule. CachedAddressUseCaseFactory takes the same
 * inputs but goes through DeeplinkUseCaseModule.
 */
public final class AddressUseCaseFactory implements d_2 {
  private final d_2 addressRepositoryProvider;

  private final d_2 memoryCacheProvider;

  private AddressUseCaseFactory(d_2 addressRepositoryProvider,
      d_2 memoryCacheProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  public static AddressUseCaseFactory create(d_2 addressRepositoryProvider,
      d_2 memoryCacheProvider) {
    return new AddressUseCaseFactory(addressRepositoryProvider, memoryCacheProvider);
  }

  public static AddressUseCase provideAddressUseCase(AddressRepository addressRepository,
      DeliveryCache deliveryCache) {
    return c_2.d(ExtendedUseCaseModule.INSTANCE.provideAddressUseCase(addressRepository, deliveryCache));
  }

  @Override
  public AddressUseCase get() {
    // memoryCacheProvider must yield a DeliveryCache. Both sources are resolved again on each
    // call.
    return provideAddressUseCase((AddressRepository) addressRepositoryProvider.get(), (DeliveryCache) memoryCacheProvider.get());
  }
}
