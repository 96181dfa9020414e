/*
 * Turns a JalnetecManager into the ResettableStore binding. The held provider is resolved in
 * get(), and the value is handed to the static method, whose module result is null-checked.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import gr.bribenor.com.clickdelivery.data.source.local.manager.JalnetecManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.ResettableStore;

/**
 * Exposes JalnetecManager only as a ResettableStore, built by AppRepositoryModule.
 */
public final class JalnetecManagerRepositoryFactory implements Provider<ResettableStore> {
  /**
   * Kept as a provider so the manager is requested lazily, once per get() call.
   */
  private final Provider<JalnetecManager> jalnetecManagerProvider;

  private JalnetecManagerRepositoryFactory(Provider<JalnetecManager> jalnetecManagerProvider) {
    this.jalnetecManagerProvider = jalnetecManagerProvider;
  }

  public static JalnetecManagerRepositoryFactory create(
      Provider<JalnetecManager> jalnetecManagerProvider) {
    return new JalnetecManagerRepositoryFactory(jalnetecManagerProvider);
  }

  /**
   * Callers that already hold a JalnetecManager can call this directly. The result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static ResettableStore provideJalnetecManagerRepository(JalnetecManager jalnetecManager) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideJalnetecManagerRepository(jalnetecManager));
  }

  @Override
  public ResettableStore get() {
    // Each call goes to the module again; this class caches nothing.
    return provideJalnetecManagerRepository(jalnetecManagerProvider.get());
  }
}
