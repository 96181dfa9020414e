/*
 * Supplies the coroutine dispatcher that AppProvidersModule returns from provideIoDispatcher,
 * rejecting null, through one shared stateless factory.
 */
package gr.bribenor.com.clickdelivery.di.module;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IoDispatcherFactory implements Provider<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher();
  }

  public static IoDispatcherFactory create() {
    // Every call returns the same holder instance, created lazily when InstanceHolder is first
    // touched.
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideIoDispatcher() {
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideIoDispatcher());
  }

  private static final class InstanceHolder {
    static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();
  }
}
