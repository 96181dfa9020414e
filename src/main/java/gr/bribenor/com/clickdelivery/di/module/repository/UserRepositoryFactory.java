/*
 * Builds a UserRepository from a UserAccountApi, another API and a CoroutineDispatcher through
 * AppRepositoryModule.provideUserRepository. create stores one provider per input. get resolves
 * them in parameter order and calls the static method each time.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.AdjustThirdPartySharingApi;
import api.UserAccountApi;
import com.bribenor.domain.repository.UserRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserRepositoryFactory implements Provider<UserRepository> {
  private final Provider<UserAccountApi> serviceProvider;

  /**
   * Supplies the second API argument. Its type differs from the account API's type, so the two
   * cannot be swapped without a compile error.
   */
  private final Provider<AdjustThirdPartySharingApi> adjustServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private UserRepositoryFactory(Provider<UserAccountApi> serviceProvider,
      Provider<AdjustThirdPartySharingApi> adjustServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static UserRepositoryFactory create(Provider<UserAccountApi> service,
      Provider<AdjustThirdPartySharingApi> adjustService,
      Provider<CoroutineDispatcher> dispatcher) {
    return new UserRepositoryFactory(service, adjustService, dispatcher);
  }

  /**
   * The module's result passes through checkNotNullFromProvides before it is returned.
   */
  public static UserRepository provideUserRepository(UserAccountApi userAccountApi,
      AdjustThirdPartySharingApi adjustApi, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE
        .provideUserRepository(userAccountApi, adjustApi, dispatcher));
  }

  @Override
  public UserRepository get() {
    // Nothing is cached: both APIs and the dispatcher are resolved again on each call, and the
    // module is called again.
    return provideUserRepository(serviceProvider.get(), adjustServiceProvider.get(), dispatcherProvider.get());
  }
}
