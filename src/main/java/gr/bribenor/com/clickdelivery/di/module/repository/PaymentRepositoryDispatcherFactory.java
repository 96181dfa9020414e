package gr.bribenor.com.clickdelivery.di.module.repository;

import api.PaymentService;
import com.bribenor.domain.repository.PaymentTicketRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;

/**
 * Yields PaymentTicketRepository through PaymentRepositoryModule. PaymentRepositoryFactory takes
 * the same inputs but calls ServiceRepositoryModule, so the wiring picks the module.
 */
public final class PaymentRepositoryDispatcherFactory implements ValueProvider<PaymentTicketRepository> {
  private final ValueProvider<PaymentService> serviceProvider;

  private final ValueProvider<CoroutineDispatcher> dispatcherProvider;

  private PaymentRepositoryDispatcherFactory(ValueProvider<PaymentService> serviceProvider,
      ValueProvider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static PaymentRepositoryDispatcherFactory create(ValueProvider<PaymentService> service,
      ValueProvider<CoroutineDispatcher> dispatcher) {
    return new PaymentRepositoryDispatcherFactory(service, dispatcher);
  }

  /**
   * The module's result passes through requireProvidesNonNull before it is returned.
   */
  public static PaymentTicketRepository providePaymentRepository(PaymentService paymentService,
      CoroutineDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(PaymentRepositoryModule.INSTANCE.providePaymentRepository(paymentService, dispatcher));
  }

  @Override
  public PaymentTicketRepository get() {
    return providePaymentRepository(serviceProvider.get(), dispatcherProvider.get());
  }
}
