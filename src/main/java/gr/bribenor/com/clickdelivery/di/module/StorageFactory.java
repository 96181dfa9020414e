/*
 * Supplies a KeyValueStorage by passing a Context from the injected provider to AppProvidersModule
 * and rejecting a null result.
 */
package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.storage.KeyValueStorage;

public final class StorageFactory implements Provider<KeyValueStorage> {
  /**
   * Resolved on every get(); this class keeps nothing, so each get() asks the module again.
   */
  private final Provider<Context> contextProvider;

  private StorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyValueStorage get() {
    return provideStorage(contextProvider.get());
  }

  public static StorageFactory create(Provider<Context> contextProvider) {
    return new StorageFactory(contextProvider);
  }

  public static KeyValueStorage provideStorage(Context context) {
    // checkNotNull makes a null from the module fail here with NullPointerException.
    return Preconditions.checkNotNull(AppProvidersModule.INSTANCE.provideStorage(context));
  }
}
