/*
 * Supplies AuthService2 by handing a Retrofit from the injected provider to NetworkServiceModule
 * and refusing a null result.
 */
package gr.bribenor.com.clickdelivery.di.module;

import api.AuthService2;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * Each get() resolves a Retrofit and calls NetworkServiceModule again, because this class holds no
 * instance.
 */
public final class AuthenticationServiceFactory implements Provider<AuthService2> {
  /**
   * Queried on every get(); whether calls share one Retrofit is decided by this provider's
   * scoping, not by this class.
   */
  private final Provider<Retrofit> retrofitProvider;

  private AuthenticationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService2 get() {
    return provideAuthenticationService(retrofitProvider.get());
  }

  public static AuthenticationServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AuthenticationServiceFactory(retrofitProvider);
  }

  public static AuthService2 provideAuthenticationService(Retrofit retrofit) {
    // checkNotNull turns a null from the module into an immediate NullPointerException instead of
    // a failure at the first request.
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideAuthenticationService(retrofit));
  }
}
