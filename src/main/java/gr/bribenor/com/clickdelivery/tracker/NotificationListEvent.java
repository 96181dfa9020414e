/*
 * Keeps a list of notification responses and exposes its first element as the parent's single
 * notification.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.response.notification.NotificationApiResponse;

import java.util.List;

public class NotificationListEvent extends NotificationEvent {

    private List<NotificationApiResponse> notifications;

    /**
     * An empty list throws IndexOutOfBoundsException from get(0); for a list [a, b],
     * getNotification returns a.
     */
    public NotificationListEvent(String screenType, List<NotificationApiResponse> notifications) {
        super(screenType, notifications.get(0));
        this.notifications = notifications;
    }

    public List<NotificationApiResponse> getNotifications() {
        return notifications;
    }
}
