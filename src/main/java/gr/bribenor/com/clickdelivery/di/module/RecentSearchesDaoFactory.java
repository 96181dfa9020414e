/*
 * Supplies a ShopSearchDao from a LocalDatabase that the wrapped provider returns, through
 * DatabaseModule.provideRecentSearchesDao, on each call to get().
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.ShopSearchDao;

public final class RecentSearchesDaoFactory implements Provider {
  private final Provider databaseProvider;

  private RecentSearchesDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static RecentSearchesDaoFactory create(Provider databaseProvider) {
    return new RecentSearchesDaoFactory(databaseProvider);
  }

  public static ShopSearchDao provideRecentSearchesDao(LocalDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideRecentSearchesDao(database));
  }

  @Override
  public ShopSearchDao get() {
    // The cast throws ClassCastException if the database provider was wired to a different type.
    return provideRecentSearchesDao((LocalDatabase) databaseProvider.get());
  }
}
