package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.ShopSearchDao;

/**
 * Yields a ShopSearchDao through DatabaseModule.provideRecentSearchesDao. Each get() resolves the
 * database provider again, and nothing is cached here.
 */
public final class RecentSearchesDaoFactory implements pt.d_2 {
  private final pt.d_2 databaseProvider;

  private RecentSearchesDaoFactory(pt.d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static RecentSearchesDaoFactory create(pt.d_2 databaseProvider) {
    return new RecentSearchesDaoFactory(databaseProvider);
  }

  public static ShopSearchDao provideRecentSearchesDao(LocalDatabase database) {
    return (ShopSearchDao) pt.c_2.d(DatabaseModule.INSTANCE.provideRecentSearchesDao(database));
  }

  @Override
  public ShopSearchDao get() {
    // The cast throws ClassCastException if the provider does not supply a LocalDatabase.
    return provideRecentSearchesDao((LocalDatabase) databaseProvider.get());
  }
}
