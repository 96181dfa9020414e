package gr.bribenor.com.clickdelivery.di.module;

import api.UserAccountApi;
import retrofit2.Retrofit;

/**
 * Returns a UserAccountApi. Each get() resolves Retrofit and calls
 * NetworkServiceModule.provideNetworkUserService again.
 */
public final class NetworkUserServiceFactory implements pt.d_2 {
  private final pt.d_2 retrofitProvider;

  private NetworkUserServiceFactory(pt.d_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkUserServiceFactory create(pt.d_2 retrofitProvider) {
    return new NetworkUserServiceFactory(retrofitProvider);
  }

  /**
   * Can be called directly with a resolved Retrofit, skipping the provider.
   */
  public static UserAccountApi provideNetworkUserService(Retrofit retrofit) {
    return (UserAccountApi) pt.c_2.d(
        NetworkServiceModule.INSTANCE.provideNetworkUserService(retrofit));
  }

  @Override
  public UserAccountApi get() {
    return provideNetworkUserService((Retrofit) retrofitProvider.get());
  }
}
