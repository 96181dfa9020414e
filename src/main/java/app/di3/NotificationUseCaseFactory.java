/*
 * Builds a NotificationsUseCase from a single NotificationRepository provider by delegating to
 * UseCaseModule. get() resolves the repository on every call, and the static provide method turns
 * a null module result into an exception.
 */
package app.di3;

import com.bribenor.domain.repository.NotificationRepository;
import com.bribenor.domain.usecase.NotificationsUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationUseCaseFactory implements Provider {
  private final Provider repositoryProvider;

  private NotificationUseCaseFactory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static NotificationUseCaseFactory create(Provider repositoryProvider) {
    return new NotificationUseCaseFactory(repositoryProvider);
  }

  /**
   * Public and static, so it can run without a factory instance.
   */
  public static NotificationsUseCase provideNotificationUseCase(
      NotificationRepository notificationRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideNotificationUseCase(notificationRepository));
  }

  @Override
  public NotificationsUseCase get() {
    return provideNotificationUseCase((NotificationRepository) repositoryProvider.get());
  }
}
