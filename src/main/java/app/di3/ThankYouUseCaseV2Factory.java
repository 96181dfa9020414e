package app.di3;

import com.bribenor.domain.repository.ConfigurationRepository;
import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.order.OrderUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;

import app.provider.c_2;
import app.provider.d_2;

/**
 * Builds OrderUseCase through UseCaseModule. ThankYouUseCaseFactory takes the same four inputs but
 * calls UseCaseModule2 instead, so pick the factory by the module wanted.
 */
public final class ThankYouUseCaseV2Factory implements d_2 {
  private final d_2 userUseCaseProvider;

  private final d_2 orderRepositoryNewProvider;

  private final d_2 appStateRepositoryProvider;

  private final d_2 cartUseCaseProvider;

  private ThankYouUseCaseV2Factory(d_2 userUseCaseProvider,
      d_2 orderRepositoryNewProvider, d_2 appStateRepositoryProvider,
      d_2 cartUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.orderRepositoryNewProvider = orderRepositoryNewProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  /**
   * The four parameters share type d_2. A misordered call compiles and fails only as a
   * ClassCastException in get().
   */
  public static ThankYouUseCaseV2Factory create(d_2 userUseCaseProvider,
      d_2 orderRepositoryNewProvider, d_2 appStateRepositoryProvider,
      d_2 cartUseCaseProvider) {
    return new ThankYouUseCaseV2Factory(userUseCaseProvider, orderRepositoryNewProvider, appStateRepositoryProvider, cartUseCaseProvider);
  }

  public static OrderUseCase provideThankYouUseCase(UserUseCase userUseCase,
      OrderRepository orderRepository, ConfigurationRepository configurationRepository,
      CartUseCase cartUseCase) {
    return c_2.d(UseCaseModule.INSTANCE.provideThankYouUseCase(userUseCase, orderRepository, configurationRepository, cartUseCase));
  }

  @Override
  public OrderUseCase get() {
    // appStateRepositoryProvider must yield a ConfigurationRepository. All four sources are
    // resolved left to right on every call.
    return provideThankYouUseCase((UserUseCase) userUseCaseProvider.get(), (OrderRepository) orderRepositoryNewProvider.get(), (ConfigurationRepository) appStateRepositoryProvider.get(), (CartUseCase) cartUseCaseProvider.get());
  }
}
