/*
 * Supplies a PaymentMethodsService built from a UserUseCase and a PaymentTicketRepository through
 * providePaymentsUseCase on DeeplinkUseCaseModule.INSTANCE. get() resolves both providers, user
 * use case first, and the static method rejects a null module result. PaymentsUseCaseV2Factory
 * yields the same type through ExtendedUseCaseModule.
 */
package app.di3;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.PaymentTicketRepository;
import com.bribenor.domain.usecase.user.UserUseCase;
import payment.PaymentMethodsService;

public final class PaymentsUseCaseFactory2 implements Provider<PaymentMethodsService> {
  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<PaymentTicketRepository> paymentRepositoryProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until get().
   */
  private PaymentsUseCaseFactory2(Provider<UserUseCase> userUseCaseProvider,
      Provider<PaymentTicketRepository> paymentRepositoryProvider) {
    this.userUseCaseProvider = userUseCaseProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static PaymentsUseCaseFactory2 create(Provider<UserUseCase> userUseCaseProvider,
      Provider<PaymentTicketRepository> paymentRepositoryProvider) {
    return new PaymentsUseCaseFactory2(userUseCaseProvider, paymentRepositoryProvider);
  }

  public static PaymentMethodsService providePaymentsUseCase(UserUseCase userUseCase,
      PaymentTicketRepository paymentRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(DeeplinkUseCaseModule.INSTANCE.providePaymentsUseCase(userUseCase, paymentRepository));
  }

  @Override
  public PaymentMethodsService get() {
    return providePaymentsUseCase(userUseCaseProvider.get(), paymentRepositoryProvider.get());
  }
}
