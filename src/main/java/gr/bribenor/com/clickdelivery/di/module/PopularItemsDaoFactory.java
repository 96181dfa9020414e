/*
 * Supplies a PopularItemsDao by reading a LocalDatabase from the wrapped provider on every get()
 * and passing it to DatabaseModule.providePopularItemsDao; the factory keeps no DAO itself.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.PopularItemsDao;

public final class PopularItemsDaoFactory implements Provider {
  private final Provider databaseProvider;

  private PopularItemsDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static PopularItemsDaoFactory create(Provider databaseProvider) {
    return new PopularItemsDaoFactory(databaseProvider);
  }

  public static PopularItemsDao providePopularItemsDao(LocalDatabase database) {
    // Throws NullPointerException when the module returns null, so callers get a DAO or a failure,
    // never null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePopularItemsDao(database));
  }

  @Override
  public PopularItemsDao get() {
    return providePopularItemsDao((LocalDatabase) databaseProvider.get());
  }
}
