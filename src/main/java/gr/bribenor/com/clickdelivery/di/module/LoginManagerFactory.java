/*
 * Supplies the Facebook LoginManager returned by AppProvidersModule, rejecting null, through one
 * stateless factory shared by all callers.
 */
package gr.bribenor.com.clickdelivery.di.module;

import com.facebook.login.LoginManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoginManagerFactory implements Provider<LoginManager> {
  @Override
  public LoginManager get() {
    return provideLoginManager();
  }

  public static LoginManagerFactory create() {
    // Returns the single holder instance, built the first time InstanceHolder is loaded.
    return InstanceHolder.INSTANCE;
  }

  public static LoginManager provideLoginManager() {
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideLoginManager());
  }

  private static final class InstanceHolder {
    static final LoginManagerFactory INSTANCE = new LoginManagerFactory();
  }
}
