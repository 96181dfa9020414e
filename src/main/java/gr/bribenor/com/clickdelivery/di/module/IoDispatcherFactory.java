package gr.bribenor.com.clickdelivery.di.module;

import dispatchers.AppDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * This factory holds no state, so each get() calls AppProvidersModule again.
 */
public final class IoDispatcherFactory implements Provider<AppDispatcher> {
  @Override
  public AppDispatcher get() {
    return provideIoDispatcher();
  }

  /**
   * There is one shared factory; the holder class makes its lazy creation thread-safe.
   */
  public static IoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppDispatcher provideIoDispatcher() {
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideIoDispatcher());
  }

  private static final class InstanceHolder {
    static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();
  }
}
