package gr.bribenor.com.clickdelivery.di.module.repository;

import api.AdjustThirdPartySharingApi;
import api.UserAccountApi;
import com.bribenor.domain.repository.UserRepository;
import dispatch.AppDispatcher;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;

/**
 * Supplies UserRepository from AppRepositoryModule, combining UserAccountApi,
 * AdjustThirdPartySharingApi and the dispatcher.
 */
public final class UserRepositoryFactory implements ValueProvider<UserRepository> {
  private final ValueProvider<UserAccountApi> serviceProvider;

  private final ValueProvider<AdjustThirdPartySharingApi> adjustServiceProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  private UserRepositoryFactory(ValueProvider<UserAccountApi> serviceProvider,
      ValueProvider<AdjustThirdPartySharingApi> adjustServiceProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.adjustServiceProvider = adjustServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static UserRepositoryFactory create(ValueProvider<UserAccountApi> service,
      ValueProvider<AdjustThirdPartySharingApi> adjustService,
      ValueProvider<AppDispatcher> dispatcher) {
    return new UserRepositoryFactory(service, adjustService, dispatcher);
  }

  /**
   * The module's result passes through requireProvidesNonNull before it is returned.
   */
  public static UserRepository provideUserRepository(UserAccountApi userAccountApi,
      AdjustThirdPartySharingApi adjustApi, AppDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE
        .provideUserRepository(userAccountApi, adjustApi, dispatcher));
  }

  @Override
  public UserRepository get() {
    // On every call, providers are resolved in this order: account API, Adjust API, dispatcher.
    return provideUserRepository(serviceProvider.get(), adjustServiceProvider.get(), dispatcherProvider.get());
  }
}
