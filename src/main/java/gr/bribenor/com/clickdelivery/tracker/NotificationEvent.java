/*
 * Pairs one notification response with a screen type string. The constructor takes the screen type
 * first and the response second, so argument order matters when calling it.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.response.notification.NotificationApiResponse;

public class NotificationEvent {

    private NotificationApiResponse mNotification;
    private String mScreenType;

    public NotificationEvent(String screenType, NotificationApiResponse model){
        this.mScreenType = screenType;
        this.mNotification = model;
    }

    public NotificationApiResponse getNotification() {
        return mNotification;
    }

    public String getScreenType() {
        return mScreenType;
    }
}
