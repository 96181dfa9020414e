/*
 * Turns a LocalDatabase, fetched from the wrapped provider on every get(), into a
 * RecentTermVendorDao through DatabaseModule.provideGlobalRecentSearchesDao; the static method
 * serves callers that already hold a database.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.RecentTermVendorDao;

public final class GlobalRecentSearchesDaoFactory
    implements Provider {
  private final Provider databaseProvider;

  private GlobalRecentSearchesDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static GlobalRecentSearchesDaoFactory create(
      Provider databaseProvider) {
    return new GlobalRecentSearchesDaoFactory(databaseProvider);
  }

  public static RecentTermVendorDao provideGlobalRecentSearchesDao(LocalDatabase database) {
    // A null result from the module is turned into a NullPointerException here rather than handed
    // on to the caller.
    return Preconditions.checkNotNullFromProvides(
        DatabaseModule.INSTANCE.provideGlobalRecentSearchesDao(database));
  }

  @Override
  public RecentTermVendorDao get() {
    return provideGlobalRecentSearchesDao((LocalDatabase) databaseProvider.get());
  }
}
