package gr.bribenor.com.clickdelivery.di.module;

import com.bribenor.data.database.LocalDatabase;
import com.bribenor.data.database.dao.TranslationDao;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;

/**
 * Provides the TranslationDao by asking the database provider on every get(), so that provider's
 * scoping decides reuse. A null from the module fails in checkNotNull.
 */
public final class TranslationsDaoFactory implements ValueProvider<TranslationDao> {
  private final ValueProvider<LocalDatabase> databaseProvider;

  private TranslationsDaoFactory(ValueProvider<LocalDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TranslationDao get() {
    return provideTranslationsDao(databaseProvider.get());
  }

  public static TranslationsDaoFactory create(ValueProvider<LocalDatabase> databaseProvider) {
    return new TranslationsDaoFactory(databaseProvider);
  }

  public static TranslationDao provideTranslationsDao(LocalDatabase database) {
    return ProviderChecks.checkNotNull(DatabaseModule.INSTANCE.provideTranslationsDao(database));
  }
}
