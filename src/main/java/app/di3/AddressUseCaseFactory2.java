package app.di3;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.repository.AddressRepository;
import com.bribenor.domain.usecase.address.AddressUseCase;

/**
 * Supplies AddressUseCase through UseCaseModule2 rather than ExtendedUseCaseModule or
 * DeeplinkUseCaseModule. Both launcher factories take an AddressUseCase as input.
 */
public final class AddressUseCaseFactory2 implements ValueProvider<AddressUseCase> {
  private final ValueProvider<AddressRepository> addressRepositoryProvider;

  private final ValueProvider<DeliveryCache> memoryCacheProvider;

  private AddressUseCaseFactory2(ValueProvider<AddressRepository> addressRepositoryProvider,
      ValueProvider<DeliveryCache> memoryCacheProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  public static AddressUseCaseFactory2 create(
      ValueProvider<AddressRepository> addressRepositoryProvider,
      ValueProvider<DeliveryCache> memoryCacheProvider) {
    return new AddressUseCaseFactory2(addressRepositoryProvider, memoryCacheProvider);
  }

  public static AddressUseCase provideAddressUseCase(
      AddressRepository addressRepository, DeliveryCache memoryCache) {
    return ProviderChecks.requireProvidesNonNull(UseCaseModule2.INSTANCE.provideAddressUseCase(addressRepository, memoryCache));
  }

  @Override
  public AddressUseCase get() {
    // The address repository is resolved before the cache, and both are fetched on every call.
    return provideAddressUseCase(addressRepositoryProvider.get(), memoryCacheProvider.get());
  }
}
