/*
 * Supplies a NotificationsUseCase by resolving one NotificationRepository provider in get() and
 * handing it to ExtendedUseCaseModule.INSTANCE via provideNotificationUseCase.
 */
package app.di3;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import com.bribenor.domain.repository.NotificationRepository;
import com.bribenor.domain.usecase.NotificationsUseCase;

public final class NotificationUseCaseFactory2 implements Provider<NotificationsUseCase> {
  private final Provider<NotificationRepository> repositoryProvider;

  private NotificationUseCaseFactory2(Provider<NotificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static NotificationUseCaseFactory2 create(
      Provider<NotificationRepository> repositoryProvider) {
    return new NotificationUseCaseFactory2(repositoryProvider);
  }

  /**
   * Static, so a caller holding a repository can skip the provider. A null module result throws
   * NullPointerException.
   */
  public static NotificationsUseCase provideNotificationUseCase(
      NotificationRepository repository) {
    return Preconditions.checkNotNullFromProvides(ExtendedUseCaseModule.INSTANCE.provideNotificationUseCase(repository));
  }

  @Override
  public NotificationsUseCase get() {
    // Each call resolves the repository again and invokes the module once, so the factory keeps no
    // instance between calls.
    return provideNotificationUseCase(repositoryProvider.get());
  }
}
