package gr.bribenor.com.clickdelivery.di.module.repository;

import api.PaymentService;
import com.bribenor.domain.repository.PaymentTicketRepository;
import dispatch.AppDispatcher;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;

/**
 * Yields PaymentTicketRepository through PaymentRepositoryModule. PaymentRepositoryFactory takes
 * the same inputs but calls ServiceRepositoryModule, so the wiring picks the module.
 */
public final class PaymentRepositoryDispatcherFactory implements ValueProvider<PaymentTicketRepository> {
  private final ValueProvider<PaymentService> serviceProvider;

  private final ValueProvider<AppDispatcher> dispatcherProvider;

  private PaymentRepositoryDispatcherFactory(ValueProvider<PaymentService> serviceProvider,
      ValueProvider<AppDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static PaymentRepositoryDispatcherFactory create(ValueProvider<PaymentService> service,
      ValueProvider<AppDispatcher> dispatcher) {
    return new PaymentRepositoryDispatcherFactory(service, dispatcher);
  }

  /**
   * The module's result passes through requireProvidesNonNull before it is returned.
   */
  public static PaymentTicketRepository providePaymentRepository(PaymentService paymentService,
      AppDispatcher dispatcher) {
    return ProviderChecks.requireProvidesNonNull(PaymentRepositoryModule.INSTANCE.providePaymentRepository(paymentService, dispatcher));
  }

  @Override
  public PaymentTicketRepository get() {
    return providePaymentRepository(serviceProvider.get(), dispatcherProvider.get());
  }
}
