/*
 * Supplies a ShopListUseCase from a ShopListRepository and a CartUseCase, resolving both providers
 * in get() and passing them through provideShopListUseCase to ExtendedUseCaseModule.INSTANCE.
 */
package app.di3;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.ShopListRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.shop.list.ShopListUseCase;

public final class ShopListUseCaseFactory implements Provider<ShopListUseCase> {
  private final Provider<ShopListRepository> repositoryProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  /**
   * Providers are stored without being called, so building this factory does not build a
   * repository or cart use case.
   */
  private ShopListUseCaseFactory(Provider<ShopListRepository> repositoryProvider,
      Provider<CartUseCase> cartUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  public static ShopListUseCaseFactory create(
      Provider<ShopListRepository> repositoryProvider,
      Provider<CartUseCase> cartUseCaseProvider) {
    return new ShopListUseCaseFactory(repositoryProvider, cartUseCaseProvider);
  }

  public static ShopListUseCase provideShopListUseCase(ShopListRepository shopListRepository,
      CartUseCase cartUseCase) {
    // A null from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(ExtendedUseCaseModule.INSTANCE.provideShopListUseCase(shopListRepository, cartUseCase));
  }

  @Override
  public ShopListUseCase get() {
    // The repository is resolved first and the cart use case second, both anew on each call.
    return provideShopListUseCase(repositoryProvider.get(), cartUseCaseProvider.get());
  }
}
