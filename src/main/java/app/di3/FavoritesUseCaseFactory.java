package app.di3;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.ShopListRepository;
import com.bribenor.domain.repository.ShopProfileRepository;
import com.bribenor.domain.usecase.shop.list.FavoriteShopsUseCase;

/**
 * Supplies FavoriteShopsUseCase, although the provide method is named provideFavoritesUseCase. It
 * goes through DeeplinkUseCaseModule, not ExtendedUseCaseModule.
 */
public final class FavoritesUseCaseFactory implements ValueProvider<FavoriteShopsUseCase> {
  private final ValueProvider<ShopListRepository> shopListRepositoryProvider;

  private final ValueProvider<ShopProfileRepository> shopProfileRepositoryProvider;

  private FavoritesUseCaseFactory(ValueProvider<ShopListRepository> shopListRepositoryProvider,
      ValueProvider<ShopProfileRepository> shopProfileRepositoryProvider) {
    this.shopListRepositoryProvider = shopListRepositoryProvider;
    this.shopProfileRepositoryProvider = shopProfileRepositoryProvider;
  }

  public static FavoritesUseCaseFactory create(
      ValueProvider<ShopListRepository> shopListRepositoryProvider,
      ValueProvider<ShopProfileRepository> shopProfileRepositoryProvider) {
    return new FavoritesUseCaseFactory(shopListRepositoryProvider, shopProfileRepositoryProvider);
  }

  public static FavoriteShopsUseCase provideFavoritesUseCase(
      ShopListRepository shopListRepository, ShopProfileRepository shopProfileRepository) {
    return ProviderChecks.requireProvidesNonNull(DeeplinkUseCaseModule.INSTANCE.provideFavoritesUseCase(shopListRepository, shopProfileRepository));
  }

  @Override
  public FavoriteShopsUseCase get() {
    // The shop-list provider resolves before the shop-profile provider, matching the module's
    // parameter order. Each get() returns whatever the module yields for that call.
    return provideFavoritesUseCase(shopListRepositoryProvider.get(), shopProfileRepositoryProvider.get());
  }
}
