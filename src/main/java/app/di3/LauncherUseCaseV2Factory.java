/*
 * Supplies a LauncherUseCase from the same seven dependency types as LauncherUseCaseFactory2, but
 * builds it through DeeplinkUseCaseModule.INSTANCE. Its argument order puts the launcher
 * repository before the address use case and the cache before the cart use case, the reverse of
 * those pairs in LauncherUseCaseFactory2. Providers are stored at creation and resolved only
 * inside get(), which forwards the seven values to the static provideLauncherUseCase.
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

public final class LauncherUseCaseV2Factory implements Provider<LauncherUseCase> {
  private final Provider<LauncherRepository> launcherRepositoryProvider;

  private final Provider<AddressUseCase> addressUseCaseProvider;

  private final Provider<DeliveryCache> memoryCacheProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  /**
   * Holds a ResettableStore provider; its value is the fifth module argument, the same slot it
   * fills in LauncherUseCaseFactory2.
   */
  private final Provider<ResettableStore> jalnetecManagerRepositoryProvider;

  private final Provider<StorageRepository> storageRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * All seven parameter types differ, so a reordered call fails to compile rather than wiring one
   * dependency into another's slot.
   */
  private LauncherUseCaseV2Factory(Provider<LauncherRepository> launcherRepositoryProvider,
      Provider<AddressUseCase> addressUseCaseProvider,
      Provider<DeliveryCache> memoryCacheProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<ResettableStore> jalnetecManagerRepositoryProvider,
      Provider<StorageRepository> storageRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.launcherRepositoryProvider = launcherRepositoryProvider;
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.jalnetecManagerRepositoryProvider = jalnetecManagerRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LauncherUseCaseV2Factory create(
      Provider<LauncherRepository> launcherRepositoryProvider,
      Provider<AddressUseCase> addressUseCaseProvider,
      Provider<DeliveryCache> memoryCacheProvider,
      Provider<CartUseCase> cartUseCaseProvider,
      Provider<ResettableStore> jalnetecManagerRepositoryProvider,
      Provider<StorageRepository> storageRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new LauncherUseCaseV2Factory(launcherRepositoryProvider, addressUseCaseProvider, memoryCacheProvider, cartUseCaseProvider, jalnetecManagerRepositoryProvider, storageRepositoryProvider, dispatcherProvider);
  }

  /**
   * Static entry for callers that already hold all seven dependencies. The result goes through
   * checkNotNullFromProvides before it is returned.
   */
  public static LauncherUseCase provideLauncherUseCase(LauncherRepository launcherRepository,
      AddressUseCase addressUseCase, DeliveryCache memoryCache, CartUseCase cartUseCase,
      ResettableStore jalnetecManagerRepository, StorageRepository storageRepository,
      CoroutineDispatcher dispatcher) {
    // The module receives the arguments in exactly this method's order. Any change to the module's
    // signature must be mirrored here, in get() and in create.
    return Preconditions.checkNotNullFromProvides(DeeplinkUseCaseModule.INSTANCE.provideLauncherUseCase(launcherRepository, addressUseCase, memoryCache, cartUseCase, jalnetecManagerRepository, storageRepository, dispatcher));
  }

  @Override
  public LauncherUseCase get() {
    // Left-to-right evaluation resolves the launcher repository first and the dispatcher last.
    // Each call fetches all seven anew and builds through the module once.
    return provideLauncherUseCase(launcherRepositoryProvider.get(), addressUseCaseProvider.get(), memoryCacheProvider.get(), cartUseCaseProvider.get(), jalnetecManagerRepositoryProvider.get(), storageRepositoryProvider.get(), dispatcherProvider.get());
  }
}
