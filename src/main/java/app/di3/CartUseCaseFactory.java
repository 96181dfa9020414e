package app.di3;

import com.bribenor.domain.repository.AppStateRepository;
import com.bribenor.domain.repository.ShopListRepository;
import com.bribenor.domain.repository.ShopProfileRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.product.ProductUseCase;
import service.OrderRepository;
import app.provider.c_2;
import app.provider.d_2;

public final class CartUseCaseFactory implements d_2 {
  private final d_2 orderRepositoryProvider;

  private final d_2 shopProfileRepositoryProvider;

  private final d_2 appStateRepositoryProvider;

  private final d_2 productUseCaseProvider;

  private final d_2 shopListRepositoryProvider;

  private CartUseCaseFactory(d_2 orderRepositoryProvider,
      d_2 shopProfileRepositoryProvider, d_2 appStateRepositoryProvider,
      d_2 productUseCaseProvider, d_2 shopListRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.shopProfileRepositoryProvider = shopProfileRepositoryProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.productUseCaseProvider = productUseCaseProvider;
    this.shopListRepositoryProvider = shopListRepositoryProvider;
  }

  public static CartUseCaseFactory create(d_2 orderRepositoryProvider,
      d_2 shopProfileRepositoryProvider, d_2 appStateRepositoryProvider,
      d_2 productUseCaseProvider, d_2 shopListRepositoryProvider) {
    return new CartUseCaseFactory(orderRepositoryProvider, shopProfileRepositoryProvider, appStateRepositoryProvider, productUseCaseProvider, shopListRepositoryProvider);
  }

  public static CartUseCase provideCartUseCase(OrderRepository orderRepository,
      ShopProfileRepository shopProfileRepository,
      AppStateRepository appStateRepository, ProductUseCase productUseCase,
      ShopListRepository shopListRepository) {
    return c_2.d(ApiOrderShop.INSTANCE.provideCartUseCase(orderRepository, shopProfileRepository, appStateRepository, productUseCase, shopListRepository));
  }

  @Override
  public CartUseCase get() {
    return provideCartUseCase((OrderRepository) orderRepositoryProvider.get(), (ShopProfileRepository) shopProfileRepositoryProvider.get(), (AppStateRepository) appStateRepositoryProvider.get(), (ProductUseCase) productUseCaseProvider.get(), (ShopListRepository) shopListRepositoryProvider.get());
  }
}
