/*
 * Supplies a LauncherUseCase assembled from seven dependencies: address and cart use cases, a
 * launcher repository, a DeliveryCache, a ResettableStore, a StorageRepository and a
 * CoroutineDispatcher. Each dependency arrives as a provider that stays unresolved until get()
 * runs. get() then resolves all seven and passes them, in a fixed order, to
 * provideLauncherUseCase, which delegates to ExtendedUseCaseModule.INSTANCE.
 * LauncherUseCaseV2Factory yields the same type through DeeplinkUseCaseModule with a different
 * parameter order, so the two factories' create calls are not interchangeable.
 */
package app.di3;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.repository.LauncherRepository;
import com.bribenor.domain.repository.ResettableStore;
import com.bribenor.domain.repository.StorageRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.LauncherUseCase;
import com.bribenor.domain.usecase.address.AddressUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LauncherUseCaseFactory2 implements Provider<LauncherUseCase> {
  private final Provider<AddressUseCase> addressUseCaseProvider;

  private final Provider<LauncherRepository> launcherRepositoryProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private final Provider<DeliveryCache> memoryCacheProvider;

  /**
   * Holds a ResettableStore provider; its value becomes the fifth argument to the module.
   */
  private final Provider<ResettableStore> jalnetecManagerRepositoryProvider;

  private final Provider<StorageRepository> storageRepositoryProvider;

  /**
   * Resolved last in get(), after the six other providers.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Parameter order here is address, launcher, cart, cache, store, storage, dispatcher, and create
   * and the static provide method use the same order. Because all seven types differ, passing them
   * in another order fails to compile instead of silently swapping dependencies.
   */
  private LauncherUseCaseFactory2(Provider<AddressUseCase> addressUseCaseProvider,
      Provider<LauncherRepository> launcherRepositoryProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<DeliveryCache> memoryCacheProvider,
      Provider<ResettableStore> jalnetecManagerRepositoryProvider,
      Provider<StorageRepository> storageRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.launcherRepositoryProvider = launcherRepositoryProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.jalnetecManagerRepositoryProvider = jalnetecManagerRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LauncherUseCaseFactory2 create(
      Provider<AddressUseCase> addressUseCaseProvider,
      Provider<LauncherRepository> launcherRepositoryProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<DeliveryCache> memoryCacheProvider,
      Provider<ResettableStore> jalnetecManagerRepositoryProvider,
      Provider<StorageRepository> storageRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LauncherUseCaseFactory2(addressUseCaseProvider, launcherRepositoryProvider, cartUseCaseProvider, memoryCacheProvider, jalnetecManagerRepositoryProvider, storageRepositoryProvider, dispatcherProvider);
  }

  /**
   * Static so a caller that already holds all seven instances can skip the providers. The module's
   * result still passes through checkNotNullFromProvides.
   */
  public static LauncherUseCase provideLauncherUseCase(AddressUseCase addressUseCase,
      LauncherRepository launcherRepository, CartUseCase cartUseCase, DeliveryCache memoryCache,
      ResettableStore jalnetecManagerRepository, StorageRepository storageRepository,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(ExtendedUseCaseModule.INSTANCE.provideLauncherUseCase(addressUseCase, launcherRepository, cartUseCase, memoryCache, jalnetecManagerRepository, storageRepository, dispatcher));
  }

  @Override
  public LauncherUseCase get() {
    // Arguments are evaluated left to right, so the address use case provider runs first and the
    // dispatcher provider last. Every call resolves all seven again and invokes the module once.
    return provideLauncherUseCase(addressUseCaseProvider.get(), launcherRepositoryProvider.get(), cartUseCaseProvider.get(), memoryCacheProvider.get(), jalnetecManagerRepositoryProvider.get(), storageRepositoryProvider.get(), dispatcherProvider.get());
  }
}
