package app.di3;

import com.bribenor.domain.repository.PaymentTicketRepository;
import com.bribenor.domain.usecase.user.UserUseCase;

import payment.PaymentMethodsService;
import app.provider.c_2;
import app.provider.d_2;

/**
 * Builds the value typed PaymentMethodsService through UseCaseModule from a user use case and a
 * payment ticket repository.
 */
public final class PaymentsUseCaseFactory implements d_2 {
  private final d_2 userUseCaseProvider;

  private final d_2 paymentRepositoryProvider;

  private PaymentsUseCaseFactory(d_2 userUseCaseProvider,
      d_2 paymentRepositoryProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static PaymentsUseCaseFactory create(d_2 userUseCaseProvider,
      d_2 paymentRepositoryProvider) {
    return new PaymentsUseCaseFactory(userUseCaseProvider, paymentRepositoryProvider);
  }

  public static PaymentMethodsService providePaymentsUseCase(UserUseCase userUseCase,
      PaymentTicketRepository paymentRepository) {
    return c_2.d(UseCaseModule.INSTANCE.providePaymentsUseCase(userUseCase, paymentRepository));
  }

  @Override
  public PaymentMethodsService get() {
    // Both sources are resolved again on every call, and nothing is kept here.
    return providePaymentsUseCase((UserUseCase) userUseCaseProvider.get(), (PaymentTicketRepository) paymentRepositoryProvider.get());
  }
}
