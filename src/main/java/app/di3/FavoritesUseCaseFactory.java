/*
 * Supplies a FavoriteShopsUseCase from a ShopListRepository and a ShopProfileRepository. get()
 * resolves both providers and passes them through provideFavoritesUseCase, which calls
 * provideFavoritesUseCase on DeeplinkUseCaseModule.INSTANCE and rejects a null result.
 */
package app.di3;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.ShopListRepository;
import com.bribenor.domain.repository.ShopProfileRepository;
import com.bribenor.domain.usecase.shop.list.FavoriteShopsUseCase;

public final class FavoritesUseCaseFactory implements Provider<FavoriteShopsUseCase> {
  private final Provider<ShopListRepository> shopListRepositoryProvider;

  private final Provider<ShopProfileRepository> shopProfileRepositoryProvider;

  private FavoritesUseCaseFactory(Provider<ShopListRepository> shopListRepositoryProvider,
      Provider<ShopProfileRepository> shopProfileRepositoryProvider) {
    this.shopListRepositoryProvider = shopListRepositoryProvider;
    this.shopProfileRepositoryProvider = shopProfileRepositoryProvider;
  }

  public static FavoritesUseCaseFactory create(
      Provider<ShopListRepository> shopListRepositoryProvider,
      Provider<ShopProfileRepository> shopProfileRepositoryProvider) {
    return new FavoritesUseCaseFactory(shopListRepositoryProvider, shopProfileRepositoryProvider);
  }

  /**
   * Static, so code that already holds both repositories can build the use case without providers.
   * A null from the module becomes a NullPointerException.
   */
  public static FavoriteShopsUseCase provideFavoritesUseCase(
      ShopListRepository shopListRepository, ShopProfileRepository shopProfileRepository) {
    return Preconditions.checkNotNullFromProvides(DeeplinkUseCaseModule.INSTANCE.provideFavoritesUseCase(shopListRepository, shopProfileRepository));
  }

  @Override
  public FavoriteShopsUseCase get() {
    // The shop list repository is fetched before the profile repository, matching the module's
    // parameter order; each call resolves both anew.
    return provideFavoritesUseCase(shopListRepositoryProvider.get(), shopProfileRepositoryProvider.get());
  }
}
