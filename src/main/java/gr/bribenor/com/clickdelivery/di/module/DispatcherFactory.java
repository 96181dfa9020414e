package gr.bribenor.com.clickdelivery.di.module;

import app.provider.c_2;
import app.provider.d_2;
import y00.h0_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DispatcherFactory implements d_2 {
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
    return (h0_2) c_2.d(AppProvidersModule.INSTANCE.provideDefaultDispatcher());
  }

  private static final class DispatcherFactoryHolder {
    static final DispatcherFactory INSTANCE = new DispatcherFactory();
  }
}
