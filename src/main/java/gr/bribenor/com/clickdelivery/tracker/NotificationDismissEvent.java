/*
 * Extends NotificationEvent and adds a DismissReason that records why the notification was
 * dismissed. The field is set once in the constructor and read through getNotificationDismissType.
 */
package gr.bribenor.com.clickdelivery.tracker;

import notification.DismissReason;

import gr.bribenor.com.clickdelivery.data.model.response.notification.NotificationApiResponse;

public class NotificationDismissEvent extends NotificationEvent {
  private DismissReason mNotificationDismissActionType;

  public NotificationDismissEvent(String id, NotificationApiResponse notification,
      DismissReason notificationDismissActionType) {
    // Hands the id and notification to the NotificationEvent constructor, which Java requires to
    // run before the dismiss reason is stored.
    super(id, notification);
    this.mNotificationDismissActionType = notificationDismissActionType;
  }

  public DismissReason getNotificationDismissType() {
    return mNotificationDismissActionType;
  }
}
