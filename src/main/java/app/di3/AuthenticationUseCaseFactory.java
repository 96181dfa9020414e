/*
 * Builds an AuthenticationUseCase from nine dependencies, each reached through its own Provider.
 * create captures the providers, and get pulls one value from each in declaration order. It casts
 * each value to the expected type and passes all nine to the static provideAuthenticationUseCase.
 * That method delegates to UseCaseModule2.INSTANCE and rejects a null result. The static method
 * can also be called directly with resolved values, which skips the providers entirely.
 */
package app.di3;

import com.bribenor.domain.cache.DeliveryCache;
import com.bribenor.domain.repository.AddressRepository;
import com.bribenor.domain.repository.AuthenticationRepository;
import com.bribenor.domain.repository.CartManagerRepository;
import com.bribenor.domain.repository.ResettableStore;
import com.bribenor.domain.repository.StorageRepository;
import com.bribenor.domain.repository.UserManagerRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.authentication.AuthenticationUseCase;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class AuthenticationUseCaseFactory implements Provider {
  /**
   * These providers are raw types, so nothing checks at compile time that each yields the type get
   * casts it to; a mismatch surfaces as a ClassCastException only when get runs.
   */
  private final Provider authenticationRepositoryProvider;

  private final Provider memoryCacheProvider;

  private final Provider storageRepositoryProvider;

  private final Provider cartManagerRepositoryProvider;

  private final Provider userManagerRepositoryProvider;

  /**
   * get casts this provider's value to ResettableStore, and that value fills the parameter of the
   * same name.
   */
  private final Provider jalnetecManagerRepositoryProvider;

  private final Provider cartUseCaseProvider;

  private final Provider addressRepositoryProvider;

  private final Provider coroutineScopeProvider;

  /**
   * The constructor is private, so instances come only from create; the fields are final, so one
   * factory always reads from the same nine providers.
   */
  private AuthenticationUseCaseFactory(Provider authenticationRepositoryProvider,
      Provider memoryCacheProvider, Provider storageRepositoryProvider,
      Provider cartManagerRepositoryProvider,
      Provider userManagerRepositoryProvider,
      Provider jalnetecManagerRepositoryProvider, Provider cartUseCaseProvider,
      Provider addressRepositoryProvider, Provider coroutineScopeProvider) {
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.cartManagerRepositoryProvider = cartManagerRepositoryProvider;
    this.userManagerRepositoryProvider = userManagerRepositoryProvider;
    this.jalnetecManagerRepositoryProvider = jalnetecManagerRepositoryProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static AuthenticationUseCaseFactory create(Provider authenticationRepositoryProvider,
      Provider memoryCacheProvider, Provider storageRepositoryProvider,
      Provider cartManagerRepositoryProvider,
      Provider userManagerRepositoryProvider,
      Provider jalnetecManagerRepositoryProvider, Provider cartUseCaseProvider,
      Provider addressRepositoryProvider, Provider coroutineScopeProvider) {
    return new AuthenticationUseCaseFactory(authenticationRepositoryProvider, memoryCacheProvider, storageRepositoryProvider, cartManagerRepositoryProvider, userManagerRepositoryProvider, jalnetecManagerRepositoryProvider, cartUseCaseProvider, addressRepositoryProvider, coroutineScopeProvider);
  }

  public static AuthenticationUseCase provideAuthenticationUseCase(
      AuthenticationRepository authenticationRepository, DeliveryCache memoryCache,
      StorageRepository storageRepository, CartManagerRepository cartManagerRepository,
      UserManagerRepository userManagerRepository, ResettableStore jalnetecManagerRepository,
      CartUseCase cartUseCase, AddressRepository addressRepository,
      CoroutineScope coroutineScope) {
    // checkNotNullFromProvides returns the module's value unchanged or throws NullPointerException
    // if it is null, so callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.provideAuthenticationUseCase(authenticationRepository, memoryCache, storageRepository, cartManagerRepository, userManagerRepository, jalnetecManagerRepository, cartUseCase, addressRepository, coroutineScope));
  }

  @Override
  public AuthenticationUseCase get() {
    // Java evaluates arguments left to right, so the providers are asked in field order; if one
    // throws or a cast fails, the later providers are not called and no use case is built. Every
    // call to get resolves all nine providers again.
    return provideAuthenticationUseCase((AuthenticationRepository) authenticationRepositoryProvider.get(), (DeliveryCache) memoryCacheProvider.get(), (StorageRepository) storageRepositoryProvider.get(), (CartManagerRepository) cartManagerRepositoryProvider.get(), (UserManagerRepository) userManagerRepositoryProvider.get(), (ResettableStore) jalnetecManagerRepositoryProvider.get(), (CartUseCase) cartUseCaseProvider.get(), (AddressRepository) addressRepositoryProvider.get(), (CoroutineScope) coroutineScopeProvider.get());
  }
}
