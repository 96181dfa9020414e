package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import y00.h0_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DispatcherFactory implements Provider {
  @Override
  public h0_2 get() {
    return provideDefaultDispatcher();
  }

  // One shared factory, created on first use by the holder class, and initialized only once.
  public static DispatcherFactory create() {
    return DispatcherFactoryHolder.INSTANCE;
  }

  // Goes through the module on every call; this factory keeps nothing.
  public static h0_2 provideDefaultDispatcher() {
    return (h0_2) Preconditions.checkNotNullFromProvides(AppProvidersModule.INSTANCE.provideDefaultDispatcher());
  }

  private static final class DispatcherFactoryHolder {
    static final DispatcherFactory INSTANCE = new DispatcherFactory();
  }
}
