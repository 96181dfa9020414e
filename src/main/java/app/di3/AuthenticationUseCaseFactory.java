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
import app.provider.c_2;
import app.provider.d_2;
import y00.l0_2;

public final class AuthenticationUseCaseFactory implements d_2 {
  private final d_2 authenticationRepositoryProvider;

  private final d_2 memoryCacheProvider;

  private final d_2 storageRepositoryProvider;

  private final d_2 cartManagerRepositoryProvider;

  private final d_2 userManagerRepositoryProvider;

  private final d_2 jalnetecManagerRepositoryProvider;

  private final d_2 cartUseCaseProvider;

  private final d_2 addressRepositoryProvider;

  private final d_2 coroutineScopeProvider;

  private AuthenticationUseCaseFactory(d_2 authenticationRepositoryProvider,
      d_2 memoryCacheProvider, d_2 storageRepositoryProvider,
      d_2 cartManagerRepositoryProvider,
      d_2 userManagerRepositoryProvider,
      d_2 jalnetecManagerRepositoryProvider, d_2 cartUseCaseProvider,
      d_2 addressRepositoryProvider, d_2 coroutineScopeProvider) {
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

  public static AuthenticationUseCaseFactory create(d_2 authenticationRepositoryProvider,
      d_2 memoryCacheProvider, d_2 storageRepositoryProvider,
      d_2 cartManagerRepositoryProvider,
      d_2 userManagerRepositoryProvider,
      d_2 jalnetecManagerRepositoryProvider, d_2 cartUseCaseProvider,
      d_2 addressRepositoryProvider, d_2 coroutineScopeProvider) {
    return new AuthenticationUseCaseFactory(authenticationRepositoryProvider, memoryCacheProvider, storageRepositoryProvider, cartManagerRepositoryProvider, userManagerRepositoryProvider, jalnetecManagerRepositoryProvider, cartUseCaseProvider, addressRepositoryProvider, coroutineScopeProvider);
  }

  public static AuthenticationUseCase provideAuthenticationUseCase(
      AuthenticationRepository authenticationRepository, DeliveryCache memoryCache,
      StorageRepository storageRepository, CartManagerRepository cartManagerRepository,
      UserManagerRepository userManagerRepository, ResettableStore jalnetecManagerRepository,
      CartUseCase cartUseCase, AddressRepository addressRepository,
      l0_2 coroutineScope) {
    return c_2.d(ApiOrderShop.INSTANCE.provideAuthenticationUseCase(authenticationRepository, memoryCache, storageRepository, cartManagerRepository, userManagerRepository, jalnetecManagerRepository, cartUseCase, addressRepository, coroutineScope));
  }

  @Override
  public AuthenticationUseCase get() {
    return provideAuthenticationUseCase((AuthenticationRepository) authenticationRepositoryProvider.get(), (DeliveryCache) memoryCacheProvider.get(), (StorageRepository) storageRepositoryProvider.get(), (CartManagerRepository) cartManagerRepositoryProvider.get(), (UserManagerRepository) userManagerRepositoryProvider.get(), (ResettableStore) jalnetecManagerRepositoryProvider.get(), (CartUseCase) cartUseCaseProvider.get(), (AddressRepository) addressRepositoryProvider.get(), (l0_2) coroutineScopeProvider.get());
  }
}
