package gr.bribenor.com.clickdelivery.di.module;

import network.NetworkRestaurantService;
import retrofit2.Retrofit;

/**
 * Stores only the Retrofit provider. Every get() resolves it and calls NetworkServiceModule again,
 * caching nothing.
 */
public final class NetworkRestaurantServiceFactory
    implements pt.d_2 {
  private final pt.d_2 retrofitProvider;

  private NetworkRestaurantServiceFactory(pt.d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkRestaurantServiceFactory create(pt.d_2 retrofitProvider) {
    return new NetworkRestaurantServiceFactory(retrofitProvider);
  }

  public static NetworkRestaurantService provideNetworkRestaurantService(Retrofit retrofit) {
    return (NetworkRestaurantService) pt.c_2.d(
        NetworkServiceModule.INSTANCE.provideNetworkRestaurantService(retrofit));
  }

  @Override
  public NetworkRestaurantService get() {
    // ClassCastException is thrown here if the provider hands back anything but a Retrofit.
    return provideNetworkRestaurantService((Retrofit) retrofitProvider.get());
  }
}
