package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;

import inject.Preconditions;
import app.provider.ValueProvider;
import app.storage.KeyValueStorage;

/**
 * The Context is taken from contextProvider on every get(), so storage is built for whichever
 * Context the provider returns at that time.
 */
public final class StorageFactory implements ValueProvider<KeyValueStorage> {
  private final ValueProvider<Context> contextProvider;

  private StorageFactory(ValueProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyValueStorage get() {
    return provideStorage(contextProvider.get());
  }

  public static StorageFactory create(ValueProvider<Context> contextProvider) {
    return new StorageFactory(contextProvider);
  }

  /**
   * A null from AppProvidersModule is stopped by checkNotNull instead of reaching the caller.
   */
  public static KeyValueStorage provideStorage(Context context) {
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideStorage(context));
  }
}
