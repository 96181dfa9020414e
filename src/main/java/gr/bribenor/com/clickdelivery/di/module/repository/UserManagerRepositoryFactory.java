package gr.bribenor.com.clickdelivery.di.module.repository;

import userattributes.UserAttributeSetter;
import com.bribenor.domain.repository.UserManagerRepository;
import events.AppEventBus;
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import supply.ValueSource;

/**
 * Supplies UserManagerRepository from AppRepositoryModule. On each get(), three dependencies are
 * resolved; the login manager is the exception.
 */
public final class UserManagerRepositoryFactory implements ValueProvider<UserManagerRepository> {
  private final ValueProvider<UserManager> userManagerProvider;

  /**
   * This field is wildcard-typed, so nothing here fixes what the login manager provider yields.
   */
  private final ValueProvider<?> loginManagerProvider;

  private final ValueProvider<AppEventBus> eventBusProvider;

  private final ValueProvider<UserAttributeSetter> userAttributeSetterProvider;

  private UserManagerRepositoryFactory(ValueProvider<UserManager> userManagerProvider,
      ValueProvider<?> loginManagerProvider, ValueProvider<AppEventBus> eventBusProvider,
      ValueProvider<UserAttributeSetter> userAttributeSetterProvider) {
    this.userManagerProvider = userManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userAttributeSetterProvider = userAttributeSetterProvider;
  }

  public static UserManagerRepositoryFactory create(
      ValueProvider<UserManager> userManager, ValueProvider<?> loginManager,
      ValueProvider<AppEventBus> eventBus, ValueProvider<UserAttributeSetter> userAttributeSetter) {
    return new UserManagerRepositoryFactory(userManager, loginManager, eventBus, userAttributeSetter);
  }

  /**
   * Takes loginManager as a ValueSource<?>. get() passes the ValueProvider field itself, so when
   * and how often it is resolved is left to the repository. The result passes through
   * requireProvidesNonNull.
   */
  public static UserManagerRepository provideUserManagerRepository(UserManager userManager,
      ValueSource<?> loginManager, AppEventBus eventBus, UserAttributeSetter userAttributeSetter) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE
        .provideUserManagerRepository(userManager, loginManager, eventBus, userAttributeSetter));
  }

  @Override
  public UserManagerRepository get() {
    // The login manager is handed over as its provider, not resolved here.
    return provideUserManagerRepository(userManagerProvider.get(), loginManagerProvider, eventBusProvider.get(), userAttributeSetterProvider.get());
  }
}
