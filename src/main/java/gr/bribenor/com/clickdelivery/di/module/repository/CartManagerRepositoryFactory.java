/*
 * Wraps a CartManager into a CartManagerRepository via
 * AppRepositoryModule.provideCartManagerRepository. get() resolves the manager from the stored
 * provider and passes it to the static method, which callers holding a CartManager can also use.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.CartManagerRepository;

public final class CartManagerRepositoryFactory implements Provider<CartManagerRepository> {
  /**
   * Stored unresolved, so the CartManager is requested only when get() runs, not when the factory
   * is created.
   */
  private final Provider<CartManager> cartManagerProvider;

  private CartManagerRepositoryFactory(Provider<CartManager> cartManagerProvider) {
    this.cartManagerProvider = cartManagerProvider;
  }

  public static CartManagerRepositoryFactory create(Provider<CartManager> cartManagerProvider) {
    return new CartManagerRepositoryFactory(cartManagerProvider);
  }

  /**
   * A static path for a caller that already has the CartManager. The result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static CartManagerRepository provideCartManagerRepository(CartManager cartManager) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideCartManagerRepository(cartManager));
  }

  @Override
  public CartManagerRepository get() {
    // No result is cached here; each call asks the provider and the module again.
    return provideCartManagerRepository(cartManagerProvider.get());
  }
}
