/*
 * Supplies the UserManager from AppProvidersModule, null-checked, through one stateless factory
 * shared by all callers.
 */
package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserManagerFactory implements Provider<UserManager> {
  @Override
  public UserManager get() {
    return provideUserManager();
  }

  public static UserManagerFactory create() {
    // Each call returns the holder instance, which the JVM creates the first time InstanceHolder
    // is loaded.
    return InstanceHolder.INSTANCE;
  }

  public static UserManager provideUserManager() {
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideUserManager());
  }

  private static final class InstanceHolder {
    static final UserManagerFactory INSTANCE = new UserManagerFactory();
  }
}
