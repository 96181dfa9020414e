package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.RecentTermVendorDao;

/**
 * Yields a RecentTermVendorDao from DatabaseModule.provideGlobalRecentSearchesDao. Nothing is
 * cached, so each get() resolves the database provider again.
 */
public final class GlobalRecentSearchesDaoFactory
    implements pt.d_2 {
  private final pt.d_2 databaseProvider;

  private GlobalRecentSearchesDaoFactory(pt.d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static GlobalRecentSearchesDaoFactory create(
      pt.d_2 databaseProvider) {
    return new GlobalRecentSearchesDaoFactory(databaseProvider);
  }

  /**
   * Static so an already resolved LocalDatabase can be passed in directly.
   */
  public static RecentTermVendorDao provideGlobalRecentSearchesDao(LocalDatabase database) {
    return (RecentTermVendorDao) pt.c_2.d(
        DatabaseModule.INSTANCE.provideGlobalRecentSearchesDao(database));
  }

  @Override
  public RecentTermVendorDao get() {
    return provideGlobalRecentSearchesDao((LocalDatabase) databaseProvider.get());
  }
}
