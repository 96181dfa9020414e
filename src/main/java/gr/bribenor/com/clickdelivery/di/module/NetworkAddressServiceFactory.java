/*
 * Supplies the AddressService by passing a Retrofit from the injected provider to
 * NetworkServiceModule and rejecting null.
 */
package gr.bribenor.com.clickdelivery.di.module;

import api.AddressService;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * This class holds no instance. Each get() resolves a Retrofit and calls NetworkServiceModule again.
 */
public final class NetworkAddressServiceFactory implements Provider<AddressService> {
  /**
   * Asked on every get(), so whether calls share one Retrofit depends only on this provider's
   * scoping.
   */
  private final Provider<Retrofit> retrofitProvider;

  private NetworkAddressServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AddressService get() {
    return provideNetworkAddressService(retrofitProvider.get());
  }

  public static NetworkAddressServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkAddressServiceFactory(retrofitProvider);
  }

  public static AddressService provideNetworkAddressService(Retrofit retrofit) {
    // checkNotNull turns a null from the module into an immediate NullPointerException rather than
    // a failure at the first request.
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideNetworkAddressService(retrofit));
  }
}
