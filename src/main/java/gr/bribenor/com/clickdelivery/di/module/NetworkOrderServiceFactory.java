package gr.bribenor.com.clickdelivery.di.module;

import network.NetworkOrderService;
import retrofit2.Retrofit;

/**
 * Holds only the Retrofit provider. Each get() resolves it and calls NetworkServiceModule afresh,
 * with nothing cached here.
 */
public final class NetworkOrderServiceFactory implements pt.d_2 {
  private final pt.d_2 retrofitProvider;

  private NetworkOrderServiceFactory(pt.d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkOrderServiceFactory create(pt.d_2 retrofitProvider) {
    return new NetworkOrderServiceFactory(retrofitProvider);
  }

  /**
   * Static so callers that already hold a Retrofit can skip the provider.
   */
  public static NetworkOrderService provideNetworkOrderService(Retrofit retrofit) {
    return (NetworkOrderService) pt.c_2.d(
        NetworkServiceModule.INSTANCE.provideNetworkOrderService(retrofit));
  }

  @Override
  public NetworkOrderService get() {
    return provideNetworkOrderService((Retrofit) retrofitProvider.get());
  }
}
