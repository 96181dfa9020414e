package gr.bribenor.com.clickdelivery.di.module.repository;

import gr.bribenor.com.clickdelivery.data.source.local.manager.CartManager;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.CartManagerRepository;

/**
 * Adapts the local CartManager into a CartManagerRepository through AppRepositoryModule.
 */
public final class CartManagerRepositoryFactory implements ValueProvider<CartManagerRepository> {
  private final ValueProvider<CartManager> cartManagerProvider;

  private CartManagerRepositoryFactory(ValueProvider<CartManager> cartManagerProvider) {
    this.cartManagerProvider = cartManagerProvider;
  }

  public static CartManagerRepositoryFactory create(ValueProvider<CartManager> cartManagerProvider) {
    return new CartManagerRepositoryFactory(cartManagerProvider);
  }

  /**
   * A static path for a caller that already has the CartManager. The result goes through
   * ProviderChecks.requireProvidesNonNull.
   */
  public static CartManagerRepository provideCartManagerRepository(CartManager cartManager) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE.provideCartManagerRepository(cartManager));
  }

  @Override
  public CartManagerRepository get() {
    return provideCartManagerRepository(cartManagerProvider.get());
  }
}
