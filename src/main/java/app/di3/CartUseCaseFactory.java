/*
 * Builds a CartUseCase from order, shop profile, shop list and app state repositories plus a
 * ProductUseCase, each reached through a Provider captured by create. get resolves the five
 * providers, casts their values and hands them to provideCartUseCase, which delegates to
 * UseCaseModule2.INSTANCE and throws if the result is null. The ProductUseCase input is the type
 * ProductUseCaseFactory produces. The CartUseCase output is an input type of the authentication
 * and Jalnetec factories.
 */
package app.di3;

import gr.bribenor.com.clickdelivery.data.repository.AppStateRepository;
import com.bribenor.domain.repository.ShopListRepository;
import com.bribenor.domain.repository.ShopProfileRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.product.ProductUseCase;
import service.OrderRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CartUseCaseFactory implements Provider {
  private final Provider orderRepositoryProvider;

  private final Provider shopProfileRepositoryProvider;

  /**
   * Unlike the other repository providers, whose types come from the domain package, this value is
   * cast to the data-layer AppStateRepository.
   */
  private final Provider appStateRepositoryProvider;

  private final Provider productUseCaseProvider;

  private final Provider shopListRepositoryProvider;

  private CartUseCaseFactory(Provider orderRepositoryProvider,
      Provider shopProfileRepositoryProvider, Provider appStateRepositoryProvider,
      Provider productUseCaseProvider, Provider shopListRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.shopProfileRepositoryProvider = shopProfileRepositoryProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.productUseCaseProvider = productUseCaseProvider;
    this.shopListRepositoryProvider = shopListRepositoryProvider;
  }

  public static CartUseCaseFactory create(Provider orderRepositoryProvider,
      Provider shopProfileRepositoryProvider, Provider appStateRepositoryProvider,
      Provider productUseCaseProvider, Provider shopListRepositoryProvider) {
    return new CartUseCaseFactory(orderRepositoryProvider, shopProfileRepositoryProvider, appStateRepositoryProvider, productUseCaseProvider, shopListRepositoryProvider);
  }

  public static CartUseCase provideCartUseCase(OrderRepository orderRepository,
      ShopProfileRepository shopProfileRepository,
      AppStateRepository appStateRepository, ProductUseCase productUseCase,
      ShopListRepository shopListRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.provideCartUseCase(orderRepository, shopProfileRepository, appStateRepository, productUseCase, shopListRepository));
  }

  @Override
  public CartUseCase get() {
    // All five provider calls happen in parameter order on each get; a failing provider or a wrong
    // cast stops the ones after it.
    return provideCartUseCase((OrderRepository) orderRepositoryProvider.get(), (ShopProfileRepository) shopProfileRepositoryProvider.get(), (AppStateRepository) appStateRepositoryProvider.get(), (ProductUseCase) productUseCaseProvider.get(), (ShopListRepository) shopListRepositoryProvider.get());
  }
}
