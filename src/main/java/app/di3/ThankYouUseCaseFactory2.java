/*
 * Supplies an OrderUseCase from a UserUseCase, the domain OrderRepository, a
 * ConfigurationRepository and a CartUseCase, built through provideThankYouUseCase on
 * ExtendedUseCaseModule.INSTANCE. The four providers stay unresolved until get(), which fetches
 * one value from each in constructor order and hands them to the static method. A null result from
 * the module raises NullPointerException, so get() returns only non-null values.
 */
package app.di3;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.ConfigurationRepository;
import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.order.OrderUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;

public final class ThankYouUseCaseFactory2 implements Provider<OrderUseCase> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<OrderRepository> orderRepositoryNewProvider;

  /**
   * Holds a ConfigurationRepository provider; its value is the module's third argument.
   */
  private final Provider<ConfigurationRepository> appStateRepositoryProvider;

  private final Provider<CartUseCase> cartUseCaseProvider;

  /**
   * All four parameter types differ, so passing them out of order fails to compile.
   */
  private ThankYouUseCaseFactory2(Provider<UserUseCase> userUseCaseProvider,
      Provider<OrderRepository> orderRepositoryNewProvider,
      Provider<ConfigurationRepository> appStateRepositoryProvider,
      Provider<CartUseCase> cartUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.orderRepositoryNewProvider = orderRepositoryNewProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  public static ThankYouUseCaseFactory2 create(
      Provider<UserUseCase> userUseCaseProvider,
      Provider<OrderRepository> orderRepositoryNewProvider,
      Provider<ConfigurationRepository> appStateRepositoryProvider,
      Provider<CartUseCase> cartUseCaseProvider) {
    return new ThankYouUseCaseFactory2(userUseCaseProvider, orderRepositoryNewProvider, appStateRepositoryProvider, cartUseCaseProvider);
  }

  public static OrderUseCase provideThankYouUseCase(UserUseCase userUseCase,
      OrderRepository orderRepositoryNew, ConfigurationRepository appStateRepository,
      CartUseCase cartUseCase) {
    return Preconditions.checkNotNullFromProvides(ExtendedUseCaseModule.INSTANCE.provideThankYouUseCase(userUseCase, orderRepositoryNew, appStateRepository, cartUseCase));
  }

  @Override
  public OrderUseCase get() {
    // The user use case is resolved first and the cart use case last. Every call queries all four
    // providers and invokes the module once.
    return provideThankYouUseCase(userUseCaseProvider.get(), orderRepositoryNewProvider.get(), appStateRepositoryProvider.get(), cartUseCaseProvider.get());
  }
}
