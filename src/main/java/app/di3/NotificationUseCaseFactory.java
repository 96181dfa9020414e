package app.di3;

import com.bribenor.domain.repository.NotificationRepository;
import com.bribenor.domain.usecase.NotificationsUseCase;

import app.provider.c_2;
import app.provider.d_2;

/**
 * Builds NotificationsUseCase through UseCaseModule from a single repository source.
 */
public final class NotificationUseCaseFactory implements d_2 {
  private final d_2 repositoryProvider;

  private NotificationUseCaseFactory(d_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static NotificationUseCaseFactory create(d_2 repositoryProvider) {
    return new NotificationUseCaseFactory(repositoryProvider);
  }

  public static NotificationsUseCase provideNotificationUseCase(
      NotificationRepository notificationRepository) {
    return c_2.d(UseCaseModule.INSTANCE.provideNotificationUseCase(notificationRepository));
  }

  @Override
  public NotificationsUseCase get() {
    // The repository source is resolved on every call, and nothing is kept in this factory.
    return provideNotificationUseCase((NotificationRepository) repositoryProvider.get());
  }
}
