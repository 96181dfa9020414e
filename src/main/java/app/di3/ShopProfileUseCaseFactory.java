package app.di3;

import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.repository.ProductRepository;
import com.bribenor.domain.repository.ShopProfileRepository;
import com.bribenor.domain.usecase.CartUseCase;

import service.ShopCatalogService;
import gr.bribenor.com.clickdelivery.domain.usecase.jalnetec.JalnetecUseCase;
import gr.bribenor.com.clickdelivery.domain.usecase.shop.ShopUseCase;
import app.provider.c_2;
import app.provider.d_2;

/**
 * Builds ShopUseCase through UseCaseModule2 from six dependency sources.
 */
public final class ShopProfileUseCaseFactory implements d_2 {
  private final d_2 cartUseCaseProvider;

  private final d_2 jalnetecUseCaseProvider;

  private final d_2 productRepositoryProvider;

  private final d_2 shopListRepositoryProvider;

  private final d_2 orderRepositoryNewProvider;

  private final d_2 shopProfileRepositoryProvider;

  private ShopProfileUseCaseFactory(d_2 cartUseCaseProvider,
      d_2 jalnetecUseCaseProvider, d_2 productRepositoryProvider,
      d_2 shopListRepositoryProvider, d_2 orderRepositoryNewProvider,
      d_2 shopProfileRepositoryProvider) {
    this.cartUseCaseProvider = cartUseCaseProvider;
    this.jalnetecUseCaseProvider = jalnetecUseCaseProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.shopListRepositoryProvider = shopListRepositoryProvider;
    this.orderRepositoryNewProvider = orderRepositoryNewProvider;
    this.shopProfileRepositoryProvider = shopProfileRepositoryProvider;
  }

  /**
   * Parameters share type d_2, so argument order must match field order. A swap compiles and fails
   * only as a ClassCastException in get().
   */
  public static ShopProfileUseCaseFactory create(d_2 cartUseCaseProvider,
      d_2 jalnetecUseCaseProvider, d_2 productRepositoryProvider,
      d_2 shopListRepositoryProvider, d_2 orderRepositoryNewProvider,
      d_2 shopProfileRepositoryProvider) {
    return new ShopProfileUseCaseFactory(cartUseCaseProvider, jalnetecUseCaseProvider, productRepositoryProvider, shopListRepositoryProvider, orderRepositoryNewProvider, shopProfileRepositoryProvider);
  }

  /**
   * The module result always passes through c_2.d before it is returned.
   */
  public static ShopUseCase provideShopProfileUseCase(CartUseCase cartUseCase,
      JalnetecUseCase jalnetecUseCase, ProductRepository productRepository,
      ShopCatalogService shopListRepository, OrderRepository orderRepository,
      ShopProfileRepository shopProfileRepository) {
    return c_2.d(UseCaseModule2.INSTANCE.provideShopProfileUseCase(cartUseCase, jalnetecUseCase, productRepository, shopListRepository, orderRepository, shopProfileRepository));
  }

  @Override
  public ShopUseCase get() {
    // shopListRepositoryProvider must yield a ShopCatalogService and orderRepositoryNewProvider an
    // OrderRepository. All six sources are resolved left to right on each call.
    return provideShopProfileUseCase((CartUseCase) cartUseCaseProvider.get(), (JalnetecUseCase) jalnetecUseCaseProvider.get(), (ProductRepository) productRepositoryProvider.get(), (ShopCatalogService) shopListRepositoryProvider.get(), (OrderRepository) orderRepositoryNewProvider.get(), (ShopProfileRepository) shopProfileRepositoryProvider.get());
  }
}
