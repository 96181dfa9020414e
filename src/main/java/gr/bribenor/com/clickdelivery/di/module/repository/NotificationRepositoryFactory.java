/*
 * Supplies a NotificationRepository built from a NotificationService by
 * AppRepositoryModule.provideNotificationRepository. get() resolves the service provider and
 * delegates to the static method, which throws NullPointerException rather than return a null
 * module result.
 */
package gr.bribenor.com.clickdelivery.di.module.repository;

import api.NotificationService;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.NotificationRepository;

public final class NotificationRepositoryFactory implements Provider<NotificationRepository> {
  /**
   * Held unresolved, so creating the factory does not touch the service.
   */
  private final Provider<NotificationService> serviceProvider;

  private NotificationRepositoryFactory(Provider<NotificationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static NotificationRepositoryFactory create(
      Provider<NotificationService> serviceProvider) {
    return new NotificationRepositoryFactory(serviceProvider);
  }

  /**
   * A static route for a caller with an already resolved service. The result is passed through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static NotificationRepository provideNotificationRepository(NotificationService service) {
    return Preconditions.checkNotNullFromProvides(AppRepositoryModule.INSTANCE.provideNotificationRepository(service));
  }

  @Override
  public NotificationRepository get() {
    // Every call asks the provider and the module again; no instance is kept here.
    return provideNotificationRepository(serviceProvider.get());
  }
}
