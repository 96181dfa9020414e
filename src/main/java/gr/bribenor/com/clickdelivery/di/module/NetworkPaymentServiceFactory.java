package gr.bribenor.com.clickdelivery.di.module;

import api.PaymentService;
import retrofit2.Retrofit;

/**
 * Nothing is cached: every get() fetches Retrofit and builds the PaymentService through
 * NetworkServiceModule again.
 */
public final class NetworkPaymentServiceFactory implements pt.d_2 {
  private final pt.d_2 retrofitProvider;

  private NetworkPaymentServiceFactory(pt.d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkPaymentServiceFactory create(pt.d_2 retrofitProvider) {
    return new NetworkPaymentServiceFactory(retrofitProvider);
  }

  public static PaymentService provideNetworkPaymentService(Retrofit retrofit) {
    return (PaymentService) pt.c_2.d(
        NetworkServiceModule.INSTANCE.provideNetworkPaymentService(retrofit));
  }

  @Override
  public PaymentService get() {
    // A provider that yields anything other than a Retrofit throws ClassCastException here.
    return provideNetworkPaymentService((Retrofit) retrofitProvider.get());
  }
}
