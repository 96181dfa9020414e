/*
 * Supplies the default CoroutineDispatcher to Dagger: get() forwards to
 * provideDefaultDispatcher(), which asks AppProvidersModule.INSTANCE and rejects a null result.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DispatcherFactory implements Provider {
  @Override
  public CoroutineDispatcher get() {
    return provideDefaultDispatcher();
  }

  // Returns the same holder-held instance every time; the factory keeps no state, so one copy
  // serves every caller.
  public static DispatcherFactory create() {
    return DispatcherFactoryHolder.INSTANCE;
  }

  public static CoroutineDispatcher provideDefaultDispatcher() {
    return Preconditions.checkNotNullFromProvides(AppProvidersModule.INSTANCE.provideDefaultDispatcher());
  }

  private static final class DispatcherFactoryHolder {
    static final DispatcherFactory INSTANCE = new DispatcherFactory();
  }
}
