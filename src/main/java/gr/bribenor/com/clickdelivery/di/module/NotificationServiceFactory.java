package gr.bribenor.com.clickdelivery.di.module;

import retrofit2.Retrofit;

import api.NotificationService;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;

/**
 * Builds a NotificationService from the Retrofit provider on each get() without caching. A null
 * result from the module fails in checkNotNull.
 */
public final class NotificationServiceFactory implements ValueProvider<NotificationService> {
  private final ValueProvider<Retrofit> retrofitProvider;

  private NotificationServiceFactory(ValueProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationService get() {
    return provideNotificationService(retrofitProvider.get());
  }

  public static NotificationServiceFactory create(ValueProvider<Retrofit> retrofitProvider) {
    return new NotificationServiceFactory(retrofitProvider);
  }

  public static NotificationService provideNotificationService(Retrofit retrofit) {
    return ProviderChecks.checkNotNull(NetworkModule.INSTANCE.provideNotificationService(retrofit));
  }
}
