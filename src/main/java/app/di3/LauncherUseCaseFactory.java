package app.di3;

import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.repository.LauncherRepository;
import com.bribenor.domain.repository.ResettableStore;
import com.bribenor.domain.repository.StorageRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.LauncherUseCase;
import com.bribenor.domain.usecase.address.AddressUseCase;

import app.provider.c_2;
import app.provider.d_2;
import y00.h0_2;

/**
 * Builds LauncherUseCase through UseCaseModule, not UseCaseModule2, from seven dependency sources.
 */
public final class LauncherUseCaseFactory implements d_2 {
  private final d_2 launcherRepositoryProvider;

  private final d_2 addressUseCaseProvider;

  private final d_2 memoryCacheProvider;

  private final d_2 cartUseCaseProvider;

  private final d_2 jalnetecManagerRepositoryProvider;

  private final d_2 storageRepositoryProvider;

  private final d_2 dispatcherProvider;

  private LauncherUseCaseFactory(d_2 launcherRepositoryProvider,
      d_2 addressUseCaseProvider, d_2 memoryCacheProvider,
      d_2 cartUseCaseProvider, d_2 jalnetecManagerRepositoryProvider,
      d_2 storageRepositoryProvider, d_2 dispatcherProvider) {
    this.launcherRepositoryProvider = launcherRepositoryProvider;
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.jalnetecManagerRepositoryProvider = jalnetecManagerRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * All seven parameters share type d_2. A misordered call compiles and fails only when get()
   * casts, with a ClassCastException.
   */
  public static LauncherUseCaseFactory create(d_2 launcherRepositoryProvider,
      d_2 addressUseCaseProvider, d_2 memoryCacheProvider,
      d_2 cartUseCaseProvider, d_2 jalnetecManagerRepositoryProvider,
      d_2 storageRepositoryProvider, d_2 dispatcherProvider) {
    return new LauncherUseCaseFactory(launcherRepositoryProvider, addressUseCaseProvider, memoryCacheProvider, cartUseCaseProvider, jalnetecManagerRepositoryProvider, storageRepositoryProvider, dispatcherProvider);
  }

  /**
   * Static, so it can be called without the factory. The module result always passes through c_2.d
   * before it is returned.
   */
  public static LauncherUseCase provideLauncherUseCase(LauncherRepository launcherRepository,
      AddressUseCase addressUseCase, DeliveryCache deliveryCache, CartUseCase cartUseCase,
      ResettableStore jalnetecManagerRepository, StorageRepository storageRepository,
      h0_2 dispatcher) {
    return c_2.d(UseCaseModule.INSTANCE.provideLauncherUseCase(launcherRepository, addressUseCase, deliveryCache, cartUseCase, jalnetecManagerRepository, storageRepository, dispatcher));
  }

  @Override
  public LauncherUseCase get() {
    // memoryCacheProvider must yield a DeliveryCache and jalnetecManagerRepositoryProvider a
    // ResettableStore. All seven sources are resolved left to right on every call, and none is
    // kept.
    return provideLauncherUseCase((LauncherRepository) launcherRepositoryProvider.get(), (AddressUseCase) addressUseCaseProvider.get(), (DeliveryCache) memoryCacheProvider.get(), (CartUseCase) cartUseCaseProvider.get(), (ResettableStore) jalnetecManagerRepositoryProvider.get(), (StorageRepository) storageRepositoryProvider.get(), (h0_2) dispatcherProvider.get());
  }
}
