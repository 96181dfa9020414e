package gr.bribenor.com.clickdelivery.di.module;

import api.AuthService2;
import inject.Preconditions;
import app.provider.ValueProvider;
import retrofit2.Retrofit;

/**
 * Each get() resolves a Retrofit and calls NetworkModule again, because this class holds no
 * instance.
 */
public final class AuthenticationServiceFactory implements ValueProvider<AuthService2> {
  private final ValueProvider<Retrofit> retrofitProvider;

  private AuthenticationServiceFactory(ValueProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService2 get() {
    return provideAuthenticationService(retrofitProvider.get());
  }

  public static AuthenticationServiceFactory create(ValueProvider<Retrofit> retrofitProvider) {
    return new AuthenticationServiceFactory(retrofitProvider);
  }

  /**
   * This is static for callers that already hold a Retrofit. checkNotNull stops a null module
   * result here.
   */
  public static AuthService2 provideAuthenticationService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideAuthenticationService(retrofit));
  }
}
