/*
 * Builds a StorageRepository around a KeyValueStorage by calling
 * AppRepositoryModule.provideStorageRepository. create stores the storage provider, and get
 * resolves it on each request.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import com.bribenor.domain.repository.StorageRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.storage.KeyValueStorage;

public final class StorageRepositoryFactory implements Provider<StorageRepository> {
  private final Provider<KeyValueStorage> storageProvider;

  private StorageRepositoryFactory(Provider<KeyValueStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static StorageRepositoryFactory create(Provider<KeyValueStorage> storage) {
    return new StorageRepositoryFactory(storage);
  }

  /**
   * The module's result passes through checkNotNullFromProvides before it is returned.
   */
  public static StorageRepository provideStorageRepository(KeyValueStorage storage) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE
        .provideStorageRepository(storage));
  }

  @Override
  public StorageRepository get() {
    // The storage is resolved anew on each call, and the module is asked again for a repository.
    return provideStorageRepository(storageProvider.get());
  }
}
