/*
 * Dagger provider that turns the injected Retrofit into a NotificationService through
 * NetworkServiceModule, throwing when the module gives back null.
 */
package gr.bribenor.com.clickdelivery.di.module;

import retrofit2.Retrofit;

import api.NotificationService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationServiceFactory implements Provider<NotificationService> {
  private final Provider<Retrofit> retrofitProvider;

  private NotificationServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationService get() {
    // A Retrofit is fetched from the provider and the module is called again on every get, so no
    // service instance is cached here.
    return provideNotificationService(retrofitProvider.get());
  }

  public static NotificationServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NotificationServiceFactory(retrofitProvider);
  }

  public static NotificationService provideNotificationService(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkServiceModule.INSTANCE.provideNotificationService(retrofit));
  }
}
