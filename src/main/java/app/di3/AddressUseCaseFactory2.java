/*
 * Builds an AddressUseCase on demand from an AddressRepository and a DeliveryCache. get() pulls
 * one instance from each stored provider and hands both to the static provideAddressUseCase, which
 * delegates construction to UseCaseModule2.INSTANCE and rejects a null result.
 */
package app.di3;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.repository.AddressRepository;
import com.bribenor.domain.usecase.address.AddressUseCase;

public final class AddressUseCaseFactory2 implements Provider<AddressUseCase> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<DeliveryCache> memoryCacheProvider;

  /**
   * Private, so instances come only from create. The providers are stored without being called, so
   * no dependency is fetched until get() runs.
   */
  private AddressUseCaseFactory2(Provider<AddressRepository> addressRepositoryProvider,
      Provider<DeliveryCache> memoryCacheProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  public static AddressUseCaseFactory2 create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<DeliveryCache> memoryCacheProvider) {
    return new AddressUseCaseFactory2(addressRepositoryProvider, memoryCacheProvider);
  }

  public static AddressUseCase provideAddressUseCase(
      AddressRepository addressRepository, DeliveryCache memoryCache) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // module result is not returned to callers.
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.provideAddressUseCase(addressRepository, memoryCache));
  }

  @Override
  public AddressUseCase get() {
    return provideAddressUseCase(addressRepositoryProvider.get(), memoryCacheProvider.get());
  }
}
