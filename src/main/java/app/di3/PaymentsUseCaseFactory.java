/*
 * Supplies a PaymentMethodsService, built by UseCaseModule's providePaymentsUseCase from a
 * UserUseCase and a PaymentTicketRepository. get() resolves both providers in that order, casts
 * the values and passes them through the static provide method, which throws rather than return
 * null.
 */
package app.di3;

import com.bribenor.domain.repository.PaymentTicketRepository;
import com.bribenor.domain.usecase.user.UserUseCase;

import payment.PaymentMethodsService;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentsUseCaseFactory implements Provider {
  private final Provider userUseCaseProvider;

  /**
   * Must yield a PaymentTicketRepository; any other value fails with a ClassCastException in
   * get().
   */
  private final Provider paymentRepositoryProvider;

  private PaymentsUseCaseFactory(Provider userUseCaseProvider,
      Provider paymentRepositoryProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static PaymentsUseCaseFactory create(Provider userUseCaseProvider,
      Provider paymentRepositoryProvider) {
    return new PaymentsUseCaseFactory(userUseCaseProvider, paymentRepositoryProvider);
  }

  /**
   * The module result passes through checkNotNullFromProvides, so a null becomes an exception
   * here.
   */
  public static PaymentMethodsService providePaymentsUseCase(UserUseCase userUseCase,
      PaymentTicketRepository paymentRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providePaymentsUseCase(userUseCase, paymentRepository));
  }

  @Override
  public PaymentMethodsService get() {
    return providePaymentsUseCase((UserUseCase) userUseCaseProvider.get(), (PaymentTicketRepository) paymentRepositoryProvider.get());
  }
}
