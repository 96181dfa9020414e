/*
 * Obtains a PaymentService through NetworkServiceModule.provideNetworkPaymentService, using the
 * Retrofit instance read from the wrapped provider each time get() runs.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import api.PaymentService;
import retrofit2.Retrofit;

public final class NetworkPaymentServiceFactory implements Provider {
  private final Provider retrofitProvider;

  private NetworkPaymentServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkPaymentServiceFactory create(Provider retrofitProvider) {
    return new NetworkPaymentServiceFactory(retrofitProvider);
  }

  public static PaymentService provideNetworkPaymentService(Retrofit retrofit) {
    // checkNotNullFromProvides converts a null module result into NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(
        NetworkServiceModule.INSTANCE.provideNetworkPaymentService(retrofit));
  }

  @Override
  public PaymentService get() {
    return provideNetworkPaymentService((Retrofit) retrofitProvider.get());
  }
}
