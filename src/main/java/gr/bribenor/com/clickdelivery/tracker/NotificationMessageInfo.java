/*
 * Carries a notification message's name and type as two final strings, both set once in the
 * constructor and read through getters. The constructor checks neither value, so either may be
 * null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class NotificationMessageInfo {
  private final String notificationMessageName;
  private final String notificationMessageType;

  public NotificationMessageInfo(String notificationMessageName, String notificationMessageType) {
    this.notificationMessageName = notificationMessageName;
    this.notificationMessageType = notificationMessageType;
  }

  public String getNotificationMessageName() {
    return notificationMessageName;
  }

  public String getNotificationMessageType() {
    return notificationMessageType;
  }
}
