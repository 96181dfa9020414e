/*
 * Builds a UserManagerRepository from a UserManager, a LoginManager, an EventBus and a
 * UserAttributeSetter through AppRepositoryModule.provideUserManagerRepository. create stores the
 * four providers. get resolves three of them at once but hands the login manager over as a Lazy,
 * so only that dependency waits until the repository reads it.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import userattributes.UserAttributeSetter;
import com.bribenor.domain.repository.UserManagerRepository;
import org.greenrobot.eventbus.EventBus;
import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import com.facebook.login.LoginManager;

public final class UserManagerRepositoryFactory implements Provider<UserManagerRepository> {
  /**
   * The UserManager source. It is resolved eagerly on each get call, before the event bus and the
   * attribute setter.
   */
  private final Provider<UserManager> userManagerProvider;

  /**
   * Read only through DoubleCheck.lazy in get. Each Lazy calls this provider at most once and then
   * returns the cached value.
   */
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserAttributeSetter> userAttributeSetterProvider;

  private UserManagerRepositoryFactory(Provider<UserManager> userManagerProvider,
      Provider<LoginManager> loginManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<UserAttributeSetter> userAttributeSetterProvider) {
    this.userManagerProvider = userManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.userAttributeSetterProvider = userAttributeSetterProvider;
  }

  public static UserManagerRepositoryFactory create(
      Provider<UserManager> userManager, Provider<LoginManager> loginManager,
      Provider<EventBus> eventBus, Provider<UserAttributeSetter> userAttributeSetter) {
    return new UserManagerRepositoryFactory(userManager, loginManager, eventBus, userAttributeSetter);
  }

  /**
   * Takes loginManager as a Lazy. get() wraps the provider field in DoubleCheck.lazy, so it is
   * resolved by the repository on first use. The result passes through
   * checkNotNullFromProvides.
   */
  public static UserManagerRepository provideUserManagerRepository(UserManager userManager,
      Lazy<LoginManager> loginManager, EventBus eventBus, UserAttributeSetter userAttributeSetter) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE
        .provideUserManagerRepository(userManager, loginManager, eventBus, userAttributeSetter));
  }

  /**
   * get builds a new Lazy each time, so two calls give two repositories whose login managers are
   * fetched separately, with at most one provider call per repository.
   */
  @Override
  public UserManagerRepository get() {
    // The login manager is handed over as its provider, not resolved here.
    return provideUserManagerRepository(userManagerProvider.get(), DoubleCheck.lazy(loginManagerProvider), eventBusProvider.get(), userAttributeSetterProvider.get());
  }
}
