/*
 * Type the activity component is cast to when injecting NotificationHandlingActivity's members.
 */
package gr.bribenor.com.clickdelivery.presentation.ui;

public interface NotificationHandlingComponent {
  void injectNotificationHandlingActivity(NotificationHandlingActivity activity);
}
