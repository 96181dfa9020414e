package gr.bribenor.com.clickdelivery.di.module;

import network.NetworkPrivacyService;
import retrofit2.Retrofit;

/**
 * Keeps only the Retrofit provider. The privacy service is rebuilt through NetworkServiceModule on
 * each get() and never cached here.
 */
public final class NetworkPrivacyServiceFactory implements pt.d_2 {
  private final pt.d_2 retrofitProvider;

  private NetworkPrivacyServiceFactory(pt.d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkPrivacyServiceFactory create(pt.d_2 retrofitProvider) {
    return new NetworkPrivacyServiceFactory(retrofitProvider);
  }

  public static NetworkPrivacyService provideNetworkPrivacyService(Retrofit retrofit) {
    return (NetworkPrivacyService) pt.c_2.d(
        NetworkServiceModule.INSTANCE.provideNetworkPrivacyService(retrofit));
  }

  @Override
  public NetworkPrivacyService get() {
    // A provider that yields a non-Retrofit value fails here with ClassCastException.
    return provideNetworkPrivacyService((Retrofit) retrofitProvider.get());
  }
}
