/*
 * Declares the entry point through which the receiver's component injects a
 * NotificationDismissReceiver.
 */
package gr.bribenor.com.clickdelivery.presentation.pushnotification.handler;

public interface NotificationDismissReceiverInjector {

  void injectNotificationDismissReceiver(NotificationDismissReceiver notificationDismissReceiver);
}
