/*
 * Supplies an AddressDao by reading a LocalDatabase from the wrapped provider on each get() and
 * passing it to DatabaseModule.provideAddressDao, with no DAO kept in the factory.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.AddressDao;

public final class AddressDaoFactory implements Provider {
  private final Provider databaseProvider;

  private AddressDaoFactory(Provider databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static AddressDaoFactory create(Provider databaseProvider) {
    return new AddressDaoFactory(databaseProvider);
  }

  public static AddressDao provideAddressDao(LocalDatabase database) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never see a null DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAddressDao(database));
  }

  @Override
  public AddressDao get() {
    return provideAddressDao((LocalDatabase) databaseProvider.get());
  }
}
