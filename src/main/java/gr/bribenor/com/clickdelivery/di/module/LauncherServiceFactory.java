package gr.bribenor.com.clickdelivery.di.module;

import api.LauncherService;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;

/**
 * No instance is held. Each get() resolves a Retrofit and calls NetworkServiceModule again.
 */
public final class LauncherServiceFactory implements Provider<LauncherService> {
  private final Provider<Retrofit> retrofitProvider;

  private LauncherServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LauncherService get() {
    return provideLauncherService(retrofitProvider.get());
  }

  public static LauncherServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new LauncherServiceFactory(retrofitProvider);
  }

  /**
   * checkNotNull stops a null from NetworkServiceModule here rather than at the first call on the
   * service.
   */
  public static LauncherService provideLauncherService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideLauncherService(retrofit));
  }
}
