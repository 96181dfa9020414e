/*
 * Produces a NotificationDelegate for dependency injection from an injectable context, a
 * UserManager and a DeepLinkHandler. create stores the three providers. get resolves them in that
 * order and passes them to the static provide method. That method builds the delegate through
 * DelegatesModule and, via checkNotNullFromProvides, throws rather than return a null module
 * result.
 */
package app.di.factory;

import gr.bribenor.com.clickdelivery.data.source.local.manager.UserManager;
import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler;
import gr.bribenor.com.clickdelivery.presentation.ui.base.delegates.notification.NotificationDelegate;
import injection.InjectableContext;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationDelegateFactory implements Provider<NotificationDelegate> {
  private final Provider<InjectableContext> activityProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Named for notification actions but typed as the DeepLinkHandler provider; its value becomes
   * the module's deepLinkHandler argument.
   */
  private final Provider<DeepLinkHandler> notificationActionHandlerProvider;

  private NotificationDelegateFactory(
      Provider<InjectableContext> activityProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DeepLinkHandler> notificationActionHandlerProvider) {

    this.activityProvider = activityProvider;

    this.userManagerProvider = userManagerProvider;

    this.notificationActionHandlerProvider = notificationActionHandlerProvider;
  }

  public static NotificationDelegateFactory create(
      Provider<InjectableContext> activityProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DeepLinkHandler> notificationActionHandlerProvider) {

    return new NotificationDelegateFactory(activityProvider, userManagerProvider,
        notificationActionHandlerProvider);
  }

  /**
   * Here the context comes first, unlike the other factories in this package, so calls must follow
   * this order.
   */
  public static NotificationDelegate provideNotificationDelegate(
      InjectableContext activity, UserManager userManager,
      DeepLinkHandler deepLinkHandler) {

    return Preconditions.checkNotNullFromProvides(
        DelegatesModule.INSTANCE.provideNotificationDelegate(activity, userManager, deepLinkHandler));
  }

  @Override
  public NotificationDelegate get() {
    // The providers are read anew on each call, so this factory holds no delegate between calls.
    return provideNotificationDelegate(activityProvider.get(), userManagerProvider.get(),
        notificationActionHandlerProvider.get());
  }
}
