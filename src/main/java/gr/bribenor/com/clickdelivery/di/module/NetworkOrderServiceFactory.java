/*
 * Obtains a NetworkOrderService from the Retrofit instance the wrapped provider returns, calling
 * NetworkServiceModule.provideNetworkOrderService on each get() with nothing cached in the
 * factory.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import network.NetworkOrderService;
import retrofit2.Retrofit;

public final class NetworkOrderServiceFactory implements Provider {
  private final Provider retrofitProvider;

  private NetworkOrderServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkOrderServiceFactory create(Provider retrofitProvider) {
    return new NetworkOrderServiceFactory(retrofitProvider);
  }

  public static NetworkOrderService provideNetworkOrderService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        NetworkServiceModule.INSTANCE.provideNetworkOrderService(retrofit));
  }

  @Override
  public NetworkOrderService get() {
    // The cast throws ClassCastException if the provider was bound to a type other than Retrofit.
    return provideNetworkOrderService((Retrofit) retrofitProvider.get());
  }
}
