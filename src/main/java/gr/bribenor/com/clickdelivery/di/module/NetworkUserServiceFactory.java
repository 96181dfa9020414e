/*
 * Produces a UserAccountApi by handing the Retrofit instance from its provider to
 * NetworkServiceModule.provideNetworkUserService, once per get() call.
 */
package gr.bribenor.com.clickdelivery.di.module;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import api.UserAccountApi;
import retrofit2.Retrofit;

public final class NetworkUserServiceFactory implements Provider {
  private final Provider retrofitProvider;

  private NetworkUserServiceFactory(Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NetworkUserServiceFactory create(Provider retrofitProvider) {
    return new NetworkUserServiceFactory(retrofitProvider);
  }

  public static UserAccountApi provideNetworkUserService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        NetworkServiceModule.INSTANCE.provideNetworkUserService(retrofit));
  }

  @Override
  public UserAccountApi get() {
    // The cast throws ClassCastException if the provider yields anything but a Retrofit.
    return provideNetworkUserService((Retrofit) retrofitProvider.get());
  }
}
