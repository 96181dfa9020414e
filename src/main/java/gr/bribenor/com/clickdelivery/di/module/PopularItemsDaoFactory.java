package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.PopularItemsDao;

/**
 * Each get() resolves the LocalDatabase provider and calls DatabaseModule.providePopularItemsDao.
 * No DAO is kept in this class.
 */
public final class PopularItemsDaoFactory implements pt.d_2 {
  private final pt.d_2 databaseProvider;

  private PopularItemsDaoFactory(pt.d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * The constructor is private, so instances exist only through this method.
   */
  public static PopularItemsDaoFactory create(pt.d_2 databaseProvider) {
    return new PopularItemsDaoFactory(databaseProvider);
  }

  public static PopularItemsDao providePopularItemsDao(LocalDatabase database) {
    return (PopularItemsDao) pt.c_2.d(DatabaseModule.INSTANCE.providePopularItemsDao(database));
  }

  @Override
  public PopularItemsDao get() {
    return providePopularItemsDao((LocalDatabase) databaseProvider.get());
  }
}
