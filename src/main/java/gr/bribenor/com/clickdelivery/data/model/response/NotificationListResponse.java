/*
 * Gson response for a notification list. Its JSON "data" object holds a "notifications" array, and
 * getNotifications returns that list from the nested Data unchanged.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.response.notification.NotificationApiResponse;

import java.util.List;

public class NotificationListResponse extends BasicResponse {
    /**
     * @return A list of NotificationApiResponse
     */
    public List<NotificationApiResponse> getNotifications() {
        return mData.mNotifications;
    }

    @SerializedName("data")
    Data mData;

    /**
     * List of notifications
     */
    static class Data {
        @SerializedName("notifications")
        List<NotificationApiResponse> mNotifications;
    }

}
