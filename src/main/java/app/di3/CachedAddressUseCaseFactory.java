/*
 * Builds an AddressUseCase from the same inputs as AddressUseCaseFactory, an AddressRepository and
 * a DeliveryCache, but sends them to DeeplinkUseCaseModule rather than ExtendedUseCaseModule.
 * get() reads both providers, casts their values and passes them to the static provide method,
 * which can also be called directly.
 */
package app.di3;

import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.repository.AddressRepository;
import com.bribenor.domain.usecase.address.AddressUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CachedAddressUseCaseFactory implements Provider {
  private final Provider addressRepositoryProvider;

  private final Provider memoryCacheProvider;

  private CachedAddressUseCaseFactory(Provider addressRepositoryProvider,
      Provider memoryCacheProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  public static CachedAddressUseCaseFactory create(Provider addressRepositoryProvider,
      Provider memoryCacheProvider) {
    return new CachedAddressUseCaseFactory(addressRepositoryProvider, memoryCacheProvider);
  }

  /**
   * A null from the module comes out of checkNotNullFromProvides as an exception, never as a
   * returned null.
   */
  public static AddressUseCase provideAddressUseCase(AddressRepository addressRepository,
      DeliveryCache deliveryCache) {
    return Preconditions.checkNotNullFromProvides(DeeplinkUseCaseModule.INSTANCE.provideAddressUseCase(addressRepository, deliveryCache));
  }

  @Override
  public AddressUseCase get() {
    return provideAddressUseCase((AddressRepository) addressRepositoryProvider.get(), (DeliveryCache) memoryCacheProvider.get());
  }
}
