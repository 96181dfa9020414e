/*
 * Extends NotificationEvent and adds nothing: its only constructor passes the id and notification
 * straight to the superclass.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.response.notification.NotificationApiResponse;

public class NotificationTrackingEvent extends NotificationEvent {
  public NotificationTrackingEvent(String id, NotificationApiResponse notification) {
    super(id, notification);
  }
}
