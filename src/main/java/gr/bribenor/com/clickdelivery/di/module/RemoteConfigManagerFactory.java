/*
 * Supplies RemoteConfigFlags from AppProvidersModule, rejecting null; the factory is stateless, so
 * one shared instance serves every caller.
 */
package gr.bribenor.com.clickdelivery.di.module;

import gr.bribenor.com.clickdelivery.presentation.global.RemoteConfigFlags;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RemoteConfigManagerFactory implements Provider<RemoteConfigFlags> {
  @Override
  public RemoteConfigFlags get() {
    return provideRemoteConfigManager();
  }

  public static RemoteConfigManagerFactory create() {
    // The JVM initializes InstanceHolder on first access only, so every create() returns this same
    // factory.
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigFlags provideRemoteConfigManager() {
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideRemoteConfigManager());
  }

  private static final class InstanceHolder {
    static final RemoteConfigManagerFactory INSTANCE = new RemoteConfigManagerFactory();
  }
}
