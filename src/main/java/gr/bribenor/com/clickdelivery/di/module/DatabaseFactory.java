/*
 * Builds the LocalDatabase from a Context read through the wrapped provider; the factory holds no
 * database of its own, so each get() calls DatabaseModule.provideDatabase again.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;

import com.bribenor.data.database.LocalDatabase;

public final class DatabaseFactory implements Provider {
  private final Provider contextProvider;

  private DatabaseFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DatabaseFactory create(Provider contextProvider) {
    return new DatabaseFactory(contextProvider);
  }

  public static LocalDatabase provideDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDatabase(context));
  }

  @Override
  public LocalDatabase get() {
    // The cast throws ClassCastException if the provider was wired to yield something other than a
    // Context.
    return provideDatabase((Context) contextProvider.get());
  }
}
