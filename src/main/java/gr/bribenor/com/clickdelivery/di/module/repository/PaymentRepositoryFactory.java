/*
 * Builds a PaymentTicketRepository through ServiceRepositoryModule.providePaymentRepository from a
 * PaymentService and a CoroutineDispatcher. create keeps the two providers, and get resolves them
 * and calls the static method. That method is public, so resolved values can be passed to it
 * directly.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.PaymentService;
import com.bribenor.domain.repository.PaymentTicketRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PaymentRepositoryFactory implements Provider<PaymentTicketRepository> {
  private final Provider<PaymentService> serviceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private PaymentRepositoryFactory(Provider<PaymentService> serviceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.serviceProvider = serviceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static PaymentRepositoryFactory create(Provider<PaymentService> service,
      Provider<CoroutineDispatcher> dispatcher) {
    return new PaymentRepositoryFactory(service, dispatcher);
  }

  /**
   * The module's result passes through checkNotNullFromProvides before it is returned.
   */
  public static PaymentTicketRepository providePaymentRepository(PaymentService paymentService,
      CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(ServiceRepositoryModule.INSTANCE.providePaymentRepository(paymentService, dispatcher));
  }

  @Override
  public PaymentTicketRepository get() {
    // Both providers are read again on every call, so get can return a new repository each time
    // unless the module or the providers reuse one.
    return providePaymentRepository(serviceProvider.get(), dispatcherProvider.get());
  }
}
