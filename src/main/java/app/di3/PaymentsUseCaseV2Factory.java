package app.di3;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.PaymentTicketRepository;
import com.bribenor.domain.usecase.user.UserUseCase;
import payment.PaymentMethodsService;

/**
 * Matches PaymentsUseCaseFactory2 signature for signature. The only difference is that building is
 * delegated to ExtendedUseCaseModule.
 */
public final class PaymentsUseCaseV2Factory implements ValueProvider<PaymentMethodsService> {
  private final ValueProvider<UserUseCase> userUseCaseProvider;

  private final ValueProvider<PaymentTicketRepository> paymentRepositoryProvider;

  private PaymentsUseCaseV2Factory(ValueProvider<UserUseCase> userUseCaseProvider,
      ValueProvider<PaymentTicketRepository> paymentRepositoryProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static PaymentsUseCaseV2Factory create(ValueProvider<UserUseCase> userUseCaseProvider,
      ValueProvider<PaymentTicketRepository> paymentRepositoryProvider) {
    return new PaymentsUseCaseV2Factory(userUseCaseProvider, paymentRepositoryProvider);
  }

  /**
   * Accepts already-built dependencies so callers can bypass the providers. The module result
   * still passes through requireProvidesNonNull.
   */
  public static PaymentMethodsService providePaymentsUseCase(UserUseCase userUseCase,
      PaymentTicketRepository paymentRepository) {
    return ProviderChecks.requireProvidesNonNull(ExtendedUseCaseModule.INSTANCE.providePaymentsUseCase(userUseCase, paymentRepository));
  }

  @Override
  public PaymentMethodsService get() {
    return providePaymentsUseCase(userUseCaseProvider.get(), paymentRepositoryProvider.get());
  }
}
