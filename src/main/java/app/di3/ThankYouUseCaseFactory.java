/*
 * Builds an OrderUseCase through UseCaseModule2 from a UserUseCase, an OrderRepository, a
 * ConfigurationRepository and a CartUseCase. get() resolves the four providers in that order,
 * casts their values and passes them to the static provide method, which throws if the module
 * returns null. ThankYouUseCaseV2Factory takes the same inputs but calls UseCaseModule instead.
 */
package app.di3;

import com.bribenor.domain.repository.ConfigurationRepository;
import com.bribenor.domain.repository.OrderRepository;
import com.bribenor.domain.usecase.CartUseCase;
import com.bribenor.domain.usecase.order.OrderUseCase;
import com.bribenor.domain.usecase.user.UserUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ThankYouUseCaseFactory implements Provider {
  private final Provider userUseCaseProvider;

  private final Provider orderRepositoryNewProvider;

  /**
   * Its value is cast to ConfigurationRepository and passed third to the module.
   */
  private final Provider appStateRepositoryProvider;

  private final Provider cartUseCaseProvider;

  private ThankYouUseCaseFactory(Provider userUseCaseProvider,
      Provider orderRepositoryNewProvider, Provider appStateRepositoryProvider,
      Provider cartUseCaseProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.orderRepositoryNewProvider = orderRepositoryNewProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.cartUseCaseProvider = cartUseCaseProvider;
  }

  /**
   * The four parameters share type Provider. A misordered call compiles and fails only as a
   * ClassCastException in get().
   */
  public static ThankYouUseCaseFactory create(Provider userUseCaseProvider,
      Provider orderRepositoryNewProvider, Provider appStateRepositoryProvider,
      Provider cartUseCaseProvider) {
    return new ThankYouUseCaseFactory(userUseCaseProvider, orderRepositoryNewProvider, appStateRepositoryProvider, cartUseCaseProvider);
  }

  /**
   * Public and static, so it can run without a factory instance. It has the same name as
   * ThankYouUseCaseV2Factory's method but calls a different module object.
   */
  public static OrderUseCase provideThankYouUseCase(UserUseCase userUseCase,
      OrderRepository orderRepository, ConfigurationRepository configurationRepository,
      CartUseCase cartUseCase) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule2.INSTANCE.provideThankYouUseCase(userUseCase, orderRepository, configurationRepository, cartUseCase));
  }

  /**
   * No result is stored, so each call resolves all four providers and runs the module again.
   */
  @Override
  public OrderUseCase get() {
    return provideThankYouUseCase((UserUseCase) userUseCaseProvider.get(), (OrderRepository) orderRepositoryNewProvider.get(), (ConfigurationRepository) appStateRepositoryProvider.get(), (CartUseCase) cartUseCaseProvider.get());
  }
}
