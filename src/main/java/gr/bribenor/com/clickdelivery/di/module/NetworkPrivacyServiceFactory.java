/*
 * Produces a NetworkPrivacyService from the Retrofit instance its provider supplies, going through
 * NetworkServiceModule.provideNetworkPrivacyService on every get() call.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import network.NetworkPrivacyService;
import retrofit2.Retrofit;

public final class NetworkPrivacyServiceFactory implements Provider {
  private final Provider retrofitProvider;

  private NetworkPrivacyServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkPrivacyServiceFactory create(Provider retrofitProvider) {
    return new NetworkPrivacyServiceFactory(retrofitProvider);
  }

  public static NetworkPrivacyService provideNetworkPrivacyService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        NetworkServiceModule.INSTANCE.provideNetworkPrivacyService(retrofit));
  }

  @Override
  public NetworkPrivacyService get() {
    // Retrofit is fetched again on each call, so whatever the provider returns at that moment is
    // what the service is built from.
    return provideNetworkPrivacyService((Retrofit) retrofitProvider.get());
  }
}
