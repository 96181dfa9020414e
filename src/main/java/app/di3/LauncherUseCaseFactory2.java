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
 * Supplies LauncherUseCase built by ExtendedUseCaseModule. LauncherUseCaseV2Factory supplies the
 * same type through DeeplinkUseCaseModule, so the factory a graph is wired to decides which module
 * builds it.
 */
public final class LauncherUseCaseFactory2 implements ValueProvider<LauncherUseCase> {
  private final ValueProvider<AddressUseCase> addressUseCaseProvider;

  private final ValueProvider<LauncherRepository> launcherRepositoryProvider;

  private final ValueProvider<CartUseCase> cartUseCaseProvider;

  private final ValueProvider<DeliveryCache> memoryCacheProvider;

  private final ValueProvider<ResettableStore> jalnetecManagerRepositoryProvider;

  private final ValueProvider<StorageRepository> storageRepositoryProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  /**
   * Private, so instances come only from create. The providers are stored unresolved, so nothing
   * is built until get().
   */
  private LauncherUseCaseFactory2(ValueProvider<AddressUseCase> addressUseCaseProvider,
      ValueProvider<LauncherRepository> launcherRepositoryProvider,
      ValueProvider<CartUseCase> cartUseCaseProvider,
      ValueProvider<DeliveryCache> memoryCacheProvider,
      ValueProvider<ResettableStore> jalnetecManagerRepositoryProvider,
      ValueProvider<StorageRepository> storageRepositoryProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.launcherRepositoryProvider = launcherRepositoryProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.jalnetecManagerRepositoryProvider = jalnetecManagerRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LauncherUseCaseFactory2 create(
      ValueProvider<AddressUseCase> addressUseCaseProvider,
      ValueProvider<LauncherRepository> launcherRepositoryProvider,
      ValueProvider<CartUseCase> cartUseCaseProvider,
      ValueProvider<DeliveryCache> memoryCacheProvider,
      ValueProvider<ResettableStore> jalnetecManagerRepositoryProvider,
      ValueProvider<StorageRepository> storageRepositoryProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    return new LauncherUseCaseFactory2(addressUseCaseProvider, launcherRepositoryProvider, cartUseCaseProvider, memoryCacheProvider, jalnetecManagerRepositoryProvider, storageRepositoryProvider, dispatcherProvider);
  }

  /**
   * Static so a caller that already holds all seven instances can skip the providers. The module's
   * result still passes through requireProvidesNonNull.
   */
  public static LauncherUseCase provideLauncherUseCase(AddressUseCase addressUseCase,
      LauncherRepository launcherRepository, CartUseCase cartUseCase, DeliveryCache memoryCache,
      ResettableStore jalnetecManagerRepository, StorageRepository storageRepository,
      AppDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(ExtendedUseCaseModule.INSTANCE.provideLauncherUseCase(addressUseCase, launcherRepository, cartUseCase, memoryCache, jalnetecManagerRepository, storageRepository, dispatcher));
  }

  @Override
  public LauncherUseCase get() {
    // Each call asks all seven providers again, in argument order, and calls the module again. A
    // null provider passed to create fails here with a NullPointerException, not at creation.
    return provideLauncherUseCase(addressUseCaseProvider.get(), launcherRepositoryProvider.get(), cartUseCaseProvider.get(), memoryCacheProvider.get(), jalnetecManagerRepositoryProvider.get(), storageRepositoryProvider.get(), dispatcherProvider.get());
  }
}
