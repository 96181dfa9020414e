/*
 * Builds a ShopUseCase through UseCaseModule2 from six inputs: a CartUseCase, a JalnetecUseCase, a
 * ProductRepository, a ShopCatalogService, an OrderRepository and a ShopProfileRepository. create
 * stores one Provider for each input. get() resolves them in that order, casts each value and
 * passes them to the static provide method. Nothing built is stored, so every get() call reaches
 * the module again.
 */
package app.di3;

import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.repository.ProductRepository;
import com.bribenor.domain.repository.ShopProfileRepository;
import com.bribenor.domain.usecase.CartUseCase;

import service.ShopCatalogService;
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase;
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopProfileUseCaseFactory implements Provider {
  /**
   * Must yield a CartUseCase, the first module argument.
   */
  private final Provider cartUseCaseProvider;

  /**
   * Must yield the JalnetecUseCase from the gr.bribenor package. The other repository and use case
   * inputs are imported from com.bribenor.
   */
  private final Provider jalnetecUseCaseProvider;

  private final Provider productRepositoryProvider;

  /**
   * Its value is cast to ShopCatalogService in get(), so the provider must yield that type.
   */
  private final Provider shopListRepositoryProvider;

  /**
   * Must yield an OrderRepository, passed fifth to the module.
   */
  private final Provider orderRepositoryNewProvider;

  private final Provider shopProfileRepositoryProvider;

  /**
   * Private; create forwards its six arguments here in the same order.
   */
  private ShopProfileUseCaseFactory(Provider cartUseCaseProvider,
      Provider jalnetecUseCaseProvider, Provider productRepositoryProvider,
      Provider shopListRepositoryProvider, Provider orderRepositoryNewProvider,
      Provider shopProfileRepositoryProvider) {
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.jalnetecUseCaseProvider = jalnetecUseCaseProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.shopListRepositoryProvider = shopListRepositoryProvider;
    this.orderRepositoryNewProvider = orderRepositoryNewProvider;
    this.shopProfileRepositoryProvider = shopProfileRepositoryProvider;
  }

  /**
   * Parameters share type Provider, so argument order must match field order. A swap compiles and fails
   * only as a ClassCastException in get().
   */
  public static ShopProfileUseCaseFactory create(Provider cartUseCaseProvider,
      Provider jalnetecUseCaseProvider, Provider productRepositoryProvider,
      Provider shopListRepositoryProvider, Provider orderRepositoryNewProvider,
      Provider shopProfileRepositoryProvider) {
    return new ShopProfileUseCaseFactory(cartUseCaseProvider, jalnetecUseCaseProvider, productRepositoryProvider, shopListRepositoryProvider, orderRepositoryNewProvider, shopProfileRepositoryProvider);
  }

  /**
   * The module result always passes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ShopUseCase provideShopProfileUseCase(CartUseCase cartUseCase,
      JalnetecUseCase jalnetecUseCase, ProductRepository productRepository,
      ShopCatalogService shopListRepository, OrderRepository orderRepository,
      ShopProfileRepository shopProfileRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.provideShopProfileUseCase(cartUseCase, jalnetecUseCase, productRepository, shopListRepository, orderRepository, shopProfileRepository));
  }

  /**
   * Resolves the sources left to right on every call. A ClassCastException from a wrong provider
   * stops the build before the module runs.
   */
  @Override
  public ShopUseCase get() {
    return provideShopProfileUseCase((CartUseCase) cartUseCaseProvider.get(), (JalnetecUseCase) jalnetecUseCaseProvider.get(), (ProductRepository) productRepositoryProvider.get(), (ShopCatalogService) shopListRepositoryProvider.get(), (OrderRepository) orderRepositoryNewProvider.get(), (ShopProfileRepository) shopProfileRepositoryProvider.get());
  }
}
