package app.di3;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.PaymentTicketRepository;
import com.bribenor.domain.usecase.user.UserUseCase;
import payment.PaymentMethodsService;

/**
 * Supplies PaymentMethodsService through DeeplinkUseCaseModule. PaymentsUseCaseV2Factory takes the
 * same inputs and gives the same output but calls ExtendedUseCaseModule.
 */
public final class PaymentsUseCaseFactory2 implements ValueProvider<PaymentMethodsService> {
  private final ValueProvider<UserUseCase> userUseCaseProvider;

  private final ValueProvider<PaymentTicketRepository> paymentRepositoryProvider;

  private PaymentsUseCaseFactory2(ValueProvider<UserUseCase> userUseCaseProvider,
      ValueProvider<PaymentTicketRepository> paymentRepositoryProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static PaymentsUseCaseFactory2 create(ValueProvider<UserUseCase> userUseCaseProvider,
      ValueProvider<PaymentTicketRepository> paymentRepositoryProvider) {
    return new PaymentsUseCaseFactory2(userUseCaseProvider, paymentRepositoryProvider);
  }

  public static PaymentMethodsService providePaymentsUseCase(UserUseCase userUseCase,
      PaymentTicketRepository paymentRepository) {
    return ProviderChecks.requireProvidesNonNull(DeeplinkUseCaseModule.INSTANCE.providePaymentsUseCase(userUseCase, paymentRepository));
  }

  @Override
  public PaymentMethodsService get() {
    // The user provider resolves before the payment repository provider, and both are read on
    // every call.
    return providePaymentsUseCase(userUseCaseProvider.get(), paymentRepositoryProvider.get());
  }
}
