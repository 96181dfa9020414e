/*
 * Supplies a PaymentMethodsService from a UserUseCase and a PaymentTicketRepository, building it
 * through ExtendedUseCaseModule.INSTANCE. PaymentsUseCaseFactory2 passes the same inputs to
 * DeeplinkUseCaseModule instead. Providers are stored by create and resolved only in get(), which
 * passes both values to providePaymentsUseCase.
 */
package app.di3;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.PaymentTicketRepository;
import com.bribenor.domain.usecase.user.UserUseCase;
import payment.PaymentMethodsService;

public final class PaymentsUseCaseV2Factory implements Provider<PaymentMethodsService> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<PaymentTicketRepository> paymentRepositoryProvider;

  /**
   * Private, so each instance comes from create, which takes the providers in the same
   * user-then-payment order.
   */
  private PaymentsUseCaseV2Factory(Provider<UserUseCase> userUseCaseProvider,
      Provider<PaymentTicketRepository> paymentRepositoryProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static PaymentsUseCaseV2Factory create(Provider<UserUseCase> userUseCaseProvider,
      Provider<PaymentTicketRepository> paymentRepositoryProvider) {
    return new PaymentsUseCaseV2Factory(userUseCaseProvider, paymentRepositoryProvider);
  }

  /**
   * Accepts already-built dependencies so callers can bypass the providers. The module result
   * still passes through checkNotNullFromProvides.
   */
  public static PaymentMethodsService providePaymentsUseCase(UserUseCase userUseCase,
      PaymentTicketRepository paymentRepository) {
    return Preconditions.checkNotNullFromProvides(ExtendedUseCaseModule.INSTANCE.providePaymentsUseCase(userUseCase, paymentRepository));
  }

  @Override
  public PaymentMethodsService get() {
    // The user use case provider runs before the payment repository provider; both are queried
    // again on every call.
    return providePaymentsUseCase(userUseCaseProvider.get(), paymentRepositoryProvider.get());
  }
}
