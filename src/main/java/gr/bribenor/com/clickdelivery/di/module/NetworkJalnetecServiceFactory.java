/*
 * Derives a NetworkJalnetecService from the Retrofit instance its provider returns, via
 * NetworkServiceModule.provideNetworkJalnetecService, resolving Retrofit anew on each get().
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import network.NetworkJalnetecService;
import retrofit2.Retrofit;

public final class NetworkJalnetecServiceFactory implements Provider {
  private final Provider retrofitProvider;

  private NetworkJalnetecServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkJalnetecServiceFactory create(Provider retrofitProvider) {
    return new NetworkJalnetecServiceFactory(retrofitProvider);
  }

  public static NetworkJalnetecService provideNetworkJalnetecService(Retrofit retrofit) {
    // Throws NullPointerException if the module yields null, so a missing service fails here
    // rather than at first use.
    return Preconditions.checkNotNullFromProvides(
        NetworkServiceModule.INSTANCE.provideNetworkJalnetecService(retrofit));
  }

  @Override
  public NetworkJalnetecService get() {
    return provideNetworkJalnetecService((Retrofit) retrofitProvider.get());
  }
}
