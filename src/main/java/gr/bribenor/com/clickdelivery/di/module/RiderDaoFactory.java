package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.RiderDao;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;

/**
 * Builds a RiderDao from the database provider on every get() and caches nothing. A null from the
 * module fails in checkNotNull.
 */
public final class RiderDaoFactory implements ValueProvider<RiderDao> {
  private final ValueProvider<LocalDatabase> databaseProvider;

  private RiderDaoFactory(ValueProvider<LocalDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public RiderDao get() {
    return provideRiderDao(databaseProvider.get());
  }

  public static RiderDaoFactory create(ValueProvider<LocalDatabase> databaseProvider) {
    return new RiderDaoFactory(databaseProvider);
  }

  public static RiderDao provideRiderDao(LocalDatabase database) {
    return ProviderChecks.checkNotNull(DatabaseModule.INSTANCE.provideRiderDao(database));
  }
}
