/*
 * Builds a PaymentTicketRepository from a PaymentService and a CoroutineDispatcher via
 * PaymentRepositoryModule.providePaymentRepository. PaymentRepositoryFactory takes the same inputs
 * but uses ServiceRepositoryModule. create stores both providers, and get resolves them on each
 * call.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.PaymentService;
import com.bribenor.domain.repository.PaymentTicketRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentRepositoryDispatcherFactory implements Provider<PaymentTicketRepository> {
  private final Provider<PaymentService> serviceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private PaymentRepositoryDispatcherFactory(Provider<PaymentService> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static PaymentRepositoryDispatcherFactory create(Provider<PaymentService> service,
      Provider<CoroutineDispatcher> dispatcher) {
    return new PaymentRepositoryDispatcherFactory(service, dispatcher);
  }

  /**
   * The module's result passes through checkNotNullFromProvides before it is returned.
   */
  public static PaymentTicketRepository providePaymentRepository(PaymentService paymentService,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(PaymentRepositoryModule.INSTANCE.providePaymentRepository(paymentService, dispatcher));
  }

  @Override
  public PaymentTicketRepository get() {
    // The service is resolved before the dispatcher. Each call returns whatever the module
    // produces, and nothing is held between calls.
    return providePaymentRepository(serviceProvider.get(), dispatcherProvider.get());
  }
}
