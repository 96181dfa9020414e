/*
 * Supplies a ReorderUseCase built from an order repository, a ProductUseCase and a CartUseCase.
 * The three providers are kept unresolved until get(), which fetches one value from each and
 * passes them through the static provideOrderUseCase to the module, where a null result is
 * rejected.
 */
package app.di3;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.product.ProductUseCase;
import gr.bribenor.com.clickdelivery.domain.usecase.order.ReorderUseCase;
import service.OrderRepository;

/**
 * Supplies ReorderUseCase via provideOrderUseCase in ExtendedUseCaseModule. Its OrderRepository is
 * service.OrderRepository, a different type from the
 * com.bribenor.domain.repository.OrderRepository used by the ratings and thank-you
 * factories.
 */
public final class OrderUseCaseFactory implements Provider<ReorderUseCase> {
  /**
   * Resolved first in get(), before the product and cart use cases.
   */
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<ProductUseCase> productUseCaseProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  private OrderUseCaseFactory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<ProductUseCase> productUseCaseProvider,
      Provider<CartUseCase> cartUseCaseProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.productUseCaseProvider = productUseCaseProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  public static OrderUseCaseFactory create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<ProductUseCase> productUseCaseProvider,
      Provider<CartUseCase> cartUseCaseProvider) {
    return new OrderUseCaseFactory(orderRepositoryProvider, productUseCaseProvider, cartUseCaseProvider);
  }

  /**
   * Static, so callers holding all three instances can skip the providers. A null from the module
   * raises NullPointerException rather than being returned.
   */
  public static ReorderUseCase provideOrderUseCase(OrderRepository orderRepository,
      ProductUseCase productUseCase, CartUseCase cartUseCase) {
    return Preconditions.checkNotNullFromProvides(ExtendedUseCaseModule.INSTANCE.provideOrderUseCase(orderRepository, productUseCase, cartUseCase));
  }

  @Override
  public ReorderUseCase get() {
    // Every call resolves all three providers again, so whether the same repository or cart
    // instance is shared depends on how those providers were built.
    return provideOrderUseCase(orderRepositoryProvider.get(), productUseCaseProvider.get(), cartUseCaseProvider.get());
  }
}
