package gr.bribenor.com.clickdelivery.di.module.repository;

import api.NotificationService;
import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.NotificationRepository;

/**
 * Supplies NotificationRepository from NotificationService via AppRepositoryModule.
 */
public final class NotificationRepositoryFactory implements ValueProvider<NotificationRepository> {
  private final ValueProvider<NotificationService> serviceProvider;

  private NotificationRepositoryFactory(ValueProvider<NotificationService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static NotificationRepositoryFactory create(
      ValueProvider<NotificationService> serviceProvider) {
    return new NotificationRepositoryFactory(serviceProvider);
  }

  /**
   * A static route for a caller with an already resolved service. The result is passed through
   * ProviderChecks.requireProvidesNonNull before it is returned.
   */
  public static NotificationRepository provideNotificationRepository(NotificationService service) {
    return ProviderChecks.requireProvidesNonNull(AppRepositoryModule.INSTANCE.provideNotificationRepository(service));
  }

  @Override
  public NotificationRepository get() {
    return provideNotificationRepository(serviceProvider.get());
  }
}
