package gr.bribenor.com.clickdelivery.di.module.repository;

import api.PaymentService;
import com.bribenor.domain.repository.PaymentTicketRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;

/**
 * Supplies PaymentTicketRepository from ServiceRepositoryModule.
 * PaymentRepositoryDispatcherFactory yields the same type from the same inputs through
 * PaymentRepositoryModule instead.
 */
public final class PaymentRepositoryFactory implements ValueProvider<PaymentTicketRepository> {
  private final ValueProvider<PaymentService> serviceProvider;

  private final ValueProvider<CoroutineDispatcher> dispatcherProvider;

  private PaymentRepositoryFactory(ValueProvider<PaymentService> serviceProvider,
      ValueProvider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static PaymentRepositoryFactory create(ValueProvider<PaymentService> service,
      ValueProvider<CoroutineDispatcher> dispatcher) {
    return new PaymentRepositoryFactory(service, dispatcher);
  }

  /**
   * The module's result passes through requireProvidesNonNull before it is returned.
   */
  public static PaymentTicketRepository providePaymentRepository(PaymentService paymentService,
      CoroutineDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(ServiceRepositoryModule.INSTANCE.providePaymentRepository(paymentService, dispatcher));
  }

  @Override
  public PaymentTicketRepository get() {
    return providePaymentRepository(serviceProvider.get(), dispatcherProvider.get());
  }
}
