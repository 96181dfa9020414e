package app.di3;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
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
public final class OrderUseCaseFactory implements ValueProvider<ReorderUseCase> {
  private final ValueProvider<OrderRepository> orderRepositoryProvider;

  private final ValueProvider<ProductUseCase> productUseCaseProvider;

  private final ValueProvider<CartUseCase> cartUseCaseProvider;

  private OrderUseCaseFactory(ValueProvider<OrderRepository> orderRepositoryProvider,
      ValueProvider<ProductUseCase> productUseCaseProvider,
      ValueProvider<CartUseCase> cartUseCaseProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.productUseCaseProvider = productUseCaseProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  public static OrderUseCaseFactory create(
      ValueProvider<OrderRepository> orderRepositoryProvider,
      ValueProvider<ProductUseCase> productUseCaseProvider,
      ValueProvider<CartUseCase> cartUseCaseProvider) {
    return new OrderUseCaseFactory(orderRepositoryProvider, productUseCaseProvider, cartUseCaseProvider);
  }

  public static ReorderUseCase provideOrderUseCase(OrderRepository orderRepository,
      ProductUseCase productUseCase, CartUseCase cartUseCase) {
    return ProviderChecks.requireProvidesNonNull(ExtendedUseCaseModule.INSTANCE.provideOrderUseCase(orderRepository, productUseCase, cartUseCase));
  }

  @Override
  public ReorderUseCase get() {
    // The order repository, product and cart providers are resolved per call, in that order.
    return provideOrderUseCase(orderRepositoryProvider.get(), productUseCaseProvider.get(), cartUseCaseProvider.get());
  }
}
