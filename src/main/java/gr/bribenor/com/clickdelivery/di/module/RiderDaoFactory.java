/*
 * Dagger provider that asks DatabaseModule for the RiderDao of the injected LocalDatabase,
 * throwing rather than returning null.
 */
package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.RiderDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RiderDaoFactory implements Provider<RiderDao> {
  private final Provider<LocalDatabase> databaseProvider;

  private RiderDaoFactory(Provider<LocalDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RiderDao get() {
    // The database is taken from its provider on every get, and any reuse of one database or DAO
    // rests on that provider and module.
    return provideRiderDao(databaseProvider.get());
  }

  public static RiderDaoFactory create(Provider<LocalDatabase> databaseProvider) {
    return new RiderDaoFactory(databaseProvider);
  }

  public static RiderDao provideRiderDao(LocalDatabase database) {
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideRiderDao(database));
  }
}
