package app.di3;

import app.provider.ProviderChecks;
import app.provider.ValueProvider;
import com.bribenor.domain.repository.NotificationRepository;
import com.bribenor.domain.usecase.NotificationsUseCase;

/**
 * Supplies NotificationsUseCase, plural, from ExtendedUseCaseModule. The class and method names
 * use the singular.
 */
public final class NotificationUseCaseFactory2 implements ValueProvider<NotificationsUseCase> {
  private final ValueProvider<NotificationRepository> repositoryProvider;

  private NotificationUseCaseFactory2(ValueProvider<NotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static NotificationUseCaseFactory2 create(
      ValueProvider<NotificationRepository> repositoryProvider) {
    return new NotificationUseCaseFactory2(repositoryProvider);
  }

  public static NotificationsUseCase provideNotificationUseCase(
      NotificationRepository repository) {
    return ProviderChecks.requireProvidesNonNull(ExtendedUseCaseModule.INSTANCE.provideNotificationUseCase(repository));
  }

  @Override
  public NotificationsUseCase get() {
    // Resolves the repository provider on each call. A null provider from create surfaces here as
    // a NullPointerException.
    return provideNotificationUseCase(repositoryProvider.get());
  }
}
