package app.di3;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.repository.LauncherRepository;
import com.bribenor.domain.repository.ResettableStore;
import com.bribenor.domain.repository.StorageRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.LauncherUseCase;
import com.bribenor.domain.usecase.address.AddressUseCase;
import dispatch.AppDispatcher;

/**
 * Same output type as LauncherUseCaseFactory2 but built by DeeplinkUseCaseModule. Its parameters
 * run launcher repository, address, cache, cart, whereas the other factory takes address, launcher
 * repository, cart, cache.
 */
public final class LauncherUseCaseV2Factory implements ValueProvider<LauncherUseCase> {
  private final ValueProvider<LauncherRepository> launcherRepositoryProvider;

  private final ValueProvider<AddressUseCase> addressUseCaseProvider;

  private final ValueProvider<DeliveryCache> memoryCacheProvider;

  private final ValueProvider<CartUseCase> cartUseCaseProvider;

  private final ValueProvider<ResettableStore> jalnetecManagerRepositoryProvider;

  private final ValueProvider<StorageRepository> storageRepositoryProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  /**
   * Field and parameter order mirror the module method. Because each of the seven types is
   * distinct, a swapped argument fails to compile rather than miswiring silently.
   */
  private LauncherUseCaseV2Factory(ValueProvider<LauncherRepository> launcherRepositoryProvider,
      ValueProvider<AddressUseCase> addressUseCaseProvider,
      ValueProvider<DeliveryCache> memoryCacheProvider,
      ValueProvider<CartUseCase> cartUseCaseProvider,
      ValueProvider<ResettableStore> jalnetecManagerRepositoryProvider,
      ValueProvider<StorageRepository> storageRepositoryProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    this.launcherRepositoryProvider = launcherRepositoryProvider;
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.jalnetecManagerRepositoryProvider = jalnetecManagerRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LauncherUseCaseV2Factory create(
      ValueProvider<LauncherRepository> launcherRepositoryProvider,
      ValueProvider<AddressUseCase> addressUseCaseProvider,
      ValueProvider<DeliveryCache> memoryCacheProvider,
      ValueProvider<CartUseCase> cartUseCaseProvider,
      ValueProvider<ResettableStore> jalnetecManagerRepositoryProvider,
      ValueProvider<StorageRepository> storageRepositoryProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    return new LauncherUseCaseV2Factory(launcherRepositoryProvider, addressUseCaseProvider, memoryCacheProvider, cartUseCaseProvider, jalnetecManagerRepositoryProvider, storageRepositoryProvider, dispatcherProvider);
  }

  /**
   * Static entry for callers that already hold all seven dependencies. The result goes through
   * requireProvidesNonNull before it is returned.
   */
  public static LauncherUseCase provideLauncherUseCase(LauncherRepository launcherRepository,
      AddressUseCase addressUseCase, DeliveryCache memoryCache, CartUseCase cartUseCase,
      ResettableStore jalnetecManagerRepository, StorageRepository storageRepository,
      AppDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(DeeplinkUseCaseModule.INSTANCE.provideLauncherUseCase(launcherRepository, addressUseCase, memoryCache, cartUseCase, jalnetecManagerRepository, storageRepository, dispatcher));
  }

  @Override
  public LauncherUseCase get() {
    // Seven providers are resolved per call, left to right, and then the module is called again.
    // Nothing is cached in this class.
    return provideLauncherUseCase(launcherRepositoryProvider.get(), addressUseCaseProvider.get(), memoryCacheProvider.get(), cartUseCaseProvider.get(), jalnetecManagerRepositoryProvider.get(), storageRepositoryProvider.get(), dispatcherProvider.get());
  }
}
