package app.di3;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.ConfigurationRepository;
import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.order.OrderUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;

/**
 * Supplies OrderUseCase through provideThankYouUseCase. This differs from OrderUseCaseFactory,
 * which supplies ReorderUseCase.
 */
public final class ThankYouUseCaseFactory2 implements ValueProvider<OrderUseCase> {
  private final ValueProvider<UserUseCase> userUseCaseProvider;

  private final ValueProvider<OrderRepository> orderRepositoryNewProvider;

  /**
   * Named for app state but holds a ConfigurationRepository provider, passed to the module as its
   * third argument.
   */
  private final ValueProvider<ConfigurationRepository> appStateRepositoryProvider;

  private final ValueProvider<CartUseCase> cartUseCaseProvider;

  private ThankYouUseCaseFactory2(ValueProvider<UserUseCase> userUseCaseProvider,
      ValueProvider<OrderRepository> orderRepositoryNewProvider,
      ValueProvider<ConfigurationRepository> appStateRepositoryProvider,
      ValueProvider<CartUseCase> cartUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.orderRepositoryNewProvider = orderRepositoryNewProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  public static ThankYouUseCaseFactory2 create(
      ValueProvider<UserUseCase> userUseCaseProvider,
      ValueProvider<OrderRepository> orderRepositoryNewProvider,
      ValueProvider<ConfigurationRepository> appStateRepositoryProvider,
      ValueProvider<CartUseCase> cartUseCaseProvider) {
    return new ThankYouUseCaseFactory2(userUseCaseProvider, orderRepositoryNewProvider, appStateRepositoryProvider, cartUseCaseProvider);
  }

  public static OrderUseCase provideThankYouUseCase(UserUseCase userUseCase,
      OrderRepository orderRepositoryNew, ConfigurationRepository appStateRepository,
      CartUseCase cartUseCase) {
    return ProviderChecks.requireProvidesNonNull(ExtendedUseCaseModule.INSTANCE.provideThankYouUseCase(userUseCase, orderRepositoryNew, appStateRepository, cartUseCase));
  }

  @Override
  public OrderUseCase get() {
    // Four providers are resolved per call in the order user, order repository, configuration
    // repository, cart. A null provider fails here with a NullPointerException.
    return provideThankYouUseCase(userUseCaseProvider.get(), orderRepositoryNewProvider.get(), appStateRepositoryProvider.get(), cartUseCaseProvider.get());
  }
}
