/*
 * Dagger provider that asks DatabaseModule for the TranslationDao of the injected LocalDatabase; a
 * null from the module makes checkNotNull throw.
 */
package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.TranslationDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TranslationsDaoFactory implements Provider<TranslationDao> {
  private final Provider<LocalDatabase> databaseProvider;

  private TranslationsDaoFactory(Provider<LocalDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TranslationDao get() {
    return provideTranslationsDao(databaseProvider.get());
  }

  public static TranslationsDaoFactory create(Provider<LocalDatabase> databaseProvider) {
    return new TranslationsDaoFactory(databaseProvider);
  }

  /**
   * Static entry that takes a database already in hand, so the DAO can be made without a provider;
   * get routes through it after reading databaseProvider.
   */
  public static TranslationDao provideTranslationsDao(LocalDatabase database) {
    return Preconditions.checkNotNull(DatabaseModule.INSTANCE.provideTranslationsDao(database));
  }
}
