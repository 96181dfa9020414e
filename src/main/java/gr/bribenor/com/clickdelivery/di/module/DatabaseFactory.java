package gr.bribenor.com.clickdelivery.di.module;

import android.content.Context;

import com.bribenor.data.database.LocalDatabase;

/**
 * Every get() resolves the Context and calls DatabaseModule.provideDatabase again. This class
 * holds no LocalDatabase.
 */
public final class DatabaseFactory implements pt.d_2 {
  private final pt.d_2 contextProvider;

  private DatabaseFactory(pt.d_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DatabaseFactory create(pt.d_2 contextProvider) {
    return new DatabaseFactory(contextProvider);
  }

  public static LocalDatabase provideDatabase(Context context) {
    return (LocalDatabase) pt.c_2.d(DatabaseModule.INSTANCE.provideDatabase(context));
  }

  @Override
  public LocalDatabase get() {
    // The Context provider must yield a Context, or the cast throws ClassCastException.
    return provideDatabase((Context) contextProvider.get());
  }
}
