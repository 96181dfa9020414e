package gr.bribenor.com.clickdelivery.di.module;

import network.NetworkJalnetecService;
import retrofit2.Retrofit;

/**
 * Wraps one Retrofit provider. The service is requested from NetworkServiceModule on every get(),
 * and none is kept here.
 */
public final class NetworkJalnetecServiceFactory implements pt.d_2 {
  private final pt.d_2 retrofitProvider;

  private NetworkJalnetecServiceFactory(pt.d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkJalnetecServiceFactory create(pt.d_2 retrofitProvider) {
    return new NetworkJalnetecServiceFactory(retrofitProvider);
  }

  /**
   * Can be called directly with an already resolved Retrofit, without any provider.
   */
  public static NetworkJalnetecService provideNetworkJalnetecService(Retrofit retrofit) {
    return (NetworkJalnetecService) pt.c_2.d(
        NetworkServiceModule.INSTANCE.provideNetworkJalnetecService(retrofit));
  }

  @Override
  public NetworkJalnetecService get() {
    return provideNetworkJalnetecService((Retrofit) retrofitProvider.get());
  }
}
