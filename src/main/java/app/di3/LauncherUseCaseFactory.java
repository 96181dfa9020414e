/*
 * Assembles a LauncherUseCase from seven dependencies: a LauncherRepository, an AddressUseCase, a
 * DeliveryCache, a CartUseCase, a ResettableStore, a StorageRepository and a CoroutineDispatcher.
 * create stores one Provider per dependency. get() draws a value from each, casts it to the
 * expected type and passes all seven to provideLauncherUseCase, which delegates to UseCaseModule.
 * The factory keeps no built use case, so whether callers share one instance depends on the
 * providers and scoping around it, not on this class.
 */
package app.di3;

import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.repository.LauncherRepository;
import com.bribenor.domain.repository.ResettableStore;
import com.bribenor.domain.repository.StorageRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.LauncherUseCase;
import com.bribenor.domain.usecase.address.AddressUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LauncherUseCaseFactory implements Provider {
  /**
   * Supplies the LauncherRepository, the first argument passed to UseCaseModule.
   */
  private final Provider launcherRepositoryProvider;

  /**
   * Supplies the AddressUseCase. Java evaluates every argument in get() before the module call, so
   * this use case is fully obtained before the launcher is built.
   */
  private final Provider addressUseCaseProvider;

  private final Provider memoryCacheProvider;

  private final Provider cartUseCaseProvider;

  private final Provider jalnetecManagerRepositoryProvider;

  /**
   * Supplies the StorageRepository, which get() casts and passes sixth to UseCaseModule.
   */
  private final Provider storageRepositoryProvider;

  /**
   * Supplies the CoroutineDispatcher passed last to UseCaseModule; the factory itself starts no
   * coroutine work with it.
   */
  private final Provider dispatcherProvider;

  /**
   * Private, so instances come only through create; the assignments keep the same order as the
   * parameters.
   */
  private LauncherUseCaseFactory(Provider launcherRepositoryProvider,
      Provider addressUseCaseProvider, Provider memoryCacheProvider,
      Provider cartUseCaseProvider, Provider jalnetecManagerRepositoryProvider,
      Provider storageRepositoryProvider, Provider dispatcherProvider) {
    this.launcherRepositoryProvider = launcherRepositoryProvider;
    this.addressUseCaseProvider = addressUseCaseProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.jalnetecManagerRepositoryProvider = jalnetecManagerRepositoryProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * All seven parameters share type Provider. A misordered call compiles and fails only when get()
   * casts, with a ClassCastException.
   */
  public static LauncherUseCaseFactory create(Provider launcherRepositoryProvider,
      Provider addressUseCaseProvider, Provider memoryCacheProvider,
      Provider cartUseCaseProvider, Provider jalnetecManagerRepositoryProvider,
      Provider storageRepositoryProvider, Provider dispatcherProvider) {
    return new LauncherUseCaseFactory(launcherRepositoryProvider, addressUseCaseProvider, memoryCacheProvider, cartUseCaseProvider, jalnetecManagerRepositoryProvider, storageRepositoryProvider, dispatcherProvider);
  }

  /**
   * Static, so it can be called without the factory. The module result always passes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static LauncherUseCase provideLauncherUseCase(LauncherRepository launcherRepository,
      AddressUseCase addressUseCase, DeliveryCache deliveryCache, CartUseCase cartUseCase,
      ResettableStore jalnetecManagerRepository, StorageRepository storageRepository,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideLauncherUseCase(launcherRepository, addressUseCase, deliveryCache, cartUseCase, jalnetecManagerRepository, storageRepository, dispatcher));
  }

  @Override
  public LauncherUseCase get() {
    // memoryCacheProvider must yield a DeliveryCache and jalnetecManagerRepositoryProvider a
    // ResettableStore. All seven sources are resolved left to right on every call, and none is
    // kept.
    return provideLauncherUseCase((LauncherRepository) launcherRepositoryProvider.get(), (AddressUseCase) addressUseCaseProvider.get(), (DeliveryCache) memoryCacheProvider.get(), (CartUseCase) cartUseCaseProvider.get(), (ResettableStore) jalnetecManagerRepositoryProvider.get(), (StorageRepository) storageRepositoryProvider.get(), (CoroutineDispatcher) dispatcherProvider.get());
  }
}
