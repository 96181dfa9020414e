/*
 * Produces a NetworkRestaurantService by passing the Retrofit instance from the wrapped provider
 * to NetworkServiceModule.provideNetworkRestaurantService; no service is held between get() calls.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import network.NetworkRestaurantService;
import retrofit2.Retrofit;

public final class NetworkRestaurantServiceFactory
    implements Provider {
  private final Provider retrofitProvider;

  private NetworkRestaurantServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkRestaurantServiceFactory create(Provider retrofitProvider) {
    return new NetworkRestaurantServiceFactory(retrofitProvider);
  }

  public static NetworkRestaurantService provideNetworkRestaurantService(Retrofit retrofit) {
    // A null service from the module throws NullPointerException here, so it never reaches code
    // that depends on it.
    return Preconditions.checkNotNullFromProvides(
        NetworkServiceModule.INSTANCE.provideNetworkRestaurantService(retrofit));
  }

  @Override
  public NetworkRestaurantService get() {
    return provideNetworkRestaurantService((Retrofit) retrofitProvider.get());
  }
}
