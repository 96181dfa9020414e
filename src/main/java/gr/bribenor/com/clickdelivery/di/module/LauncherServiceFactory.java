package gr.bribenor.com.clickdelivery.di.module;

import api.LauncherService;
import inject.Preconditions;
import app.provider.ValueProvider;
import retrofit2.Retrofit;

/**
 * No instance is held. Each get() resolves a Retrofit and calls NetworkModule again.
 */
public final class LauncherServiceFactory implements ValueProvider<LauncherService> {
  private final ValueProvider<Retrofit> retrofitProvider;

  private LauncherServiceFactory(ValueProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LauncherService get() {
    return provideLauncherService(retrofitProvider.get());
  }

  public static LauncherServiceFactory create(ValueProvider<Retrofit> retrofitProvider) {
    return new LauncherServiceFactory(retrofitProvider);
  }

  /**
   * checkNotNull stops a null from NetworkModule here rather than at the first call on the
   * service.
   */
  public static LauncherService provideLauncherService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideLauncherService(retrofit));
  }
}
