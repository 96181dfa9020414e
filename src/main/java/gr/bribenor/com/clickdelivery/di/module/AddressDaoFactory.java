package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.AddressDao;

/**
 * Each get() resolves the LocalDatabase provider and asks DatabaseModule for an AddressDao. This
 * class keeps no result.
 */
public final class AddressDaoFactory implements pt.d_2 {
  private final pt.d_2 databaseProvider;

  private AddressDaoFactory(pt.d_2 databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * The constructor is private, so this is the only way to build one.
   */
  public static AddressDaoFactory create(pt.d_2 databaseProvider) {
    return new AddressDaoFactory(databaseProvider);
  }

  public static AddressDao provideAddressDao(LocalDatabase database) {
    return (AddressDao) pt.c_2.d(DatabaseModule.INSTANCE.provideAddressDao(database));
  }

  @Override
  public AddressDao get() {
    return provideAddressDao((LocalDatabase) databaseProvider.get());
  }
}
