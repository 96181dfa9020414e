/*
 * Dagger members injector for NotificationHandlingActivity. It keeps a provider of
 * DeepLinkHandler, and injectMembers takes one handler from that provider and writes it into the
 * activity's notificationActionHandler field. The constructor is private, so instances come only
 * from create. The static setter can also be called directly with a handler that is already built.
 */
package gr.bribenor.com.clickdelivery.presentation.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;

import gr.bribenor.com.clickdelivery.presentation.pushnotification.handler.DeepLinkHandler;

/**
 * Sets NotificationHandlingActivity's injected field directly.
 */
public final class NotificationHandlingActivity_MembersInjector implements MembersInjector<NotificationHandlingActivity> {
  private final Provider<DeepLinkHandler> notificationActionHandlerProvider;

  private NotificationHandlingActivity_MembersInjector(
      Provider<DeepLinkHandler> notificationActionHandlerProvider) {
    this.notificationActionHandlerProvider = notificationActionHandlerProvider;
  }

  @Override
  public void injectMembers(NotificationHandlingActivity instance) {
    // Calls get() once per injection, so what each activity receives depends on how the provider
    // is bound.
    injectNotificationActionHandler(instance, notificationActionHandlerProvider.get());
  }

  public static MembersInjector<NotificationHandlingActivity> create(
      Provider<DeepLinkHandler> notificationActionHandlerProvider) {
    return new NotificationHandlingActivity_MembersInjector(notificationActionHandlerProvider);
  }

  public static void injectNotificationActionHandler(NotificationHandlingActivity instance,
      DeepLinkHandler notificationActionHandler) {
    instance.notificationActionHandler = notificationActionHandler;
  }
}
