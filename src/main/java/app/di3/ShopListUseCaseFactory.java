package app.di3;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.ShopListRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.shop.list.ShopListUseCase;

/**
 * Builds ShopListUseCase via ExtendedUseCaseModule from a shop list repository and the cart use
 * case.
 */
public final class ShopListUseCaseFactory implements ValueProvider<ShopListUseCase> {
  private final ValueProvider<ShopListRepository> repositoryProvider;

  private final ValueProvider<CartUseCase> cartUseCaseProvider;

  private ShopListUseCaseFactory(ValueProvider<ShopListRepository> repositoryProvider,
      ValueProvider<CartUseCase> cartUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  public static ShopListUseCaseFactory create(
      ValueProvider<ShopListRepository> repositoryProvider,
      ValueProvider<CartUseCase> cartUseCaseProvider) {
    return new ShopListUseCaseFactory(repositoryProvider, cartUseCaseProvider);
  }

  /**
   * The parameter is named shopListRepository while the field is repositoryProvider. Both carry a
   * ShopListRepository.
   */
  public static ShopListUseCase provideShopListUseCase(ShopListRepository shopListRepository,
      CartUseCase cartUseCase) {
    return ProviderChecks.requireProvidesNonNull(ExtendedUseCaseModule.INSTANCE.provideShopListUseCase(shopListRepository, cartUseCase));
  }

  @Override
  public ShopListUseCase get() {
    // Both providers are resolved per call, the repository first.
    return provideShopListUseCase(repositoryProvider.get(), cartUseCaseProvider.get());
  }
}
