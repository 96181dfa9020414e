package gr.bribenor.com.clickdelivery.di.module.repository;

import com.bribenor.domain.repository.StorageRepository;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import app.storage.KeyValueStorage;

/**
 * Supplies StorageRepository over KeyValueStorage via AppRepositoryModule. No instance is kept
 * between get() calls.
 */
public final class StorageRepositoryFactory implements ValueProvider<StorageRepository> {
  private final ValueProvider<KeyValueStorage> storageProvider;

  private StorageRepositoryFactory(ValueProvider<KeyValueStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static StorageRepositoryFactory create(ValueProvider<KeyValueStorage> storage) {
    return new StorageRepositoryFactory(storage);
  }

  /**
   * The module's result passes through requireProvidesNonNull before it is returned.
   */
  public static StorageRepository provideStorageRepository(KeyValueStorage storage) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE
        .provideStorageRepository(storage));
  }

  @Override
  public StorageRepository get() {
    return provideStorageRepository(storageProvider.get());
  }
}
