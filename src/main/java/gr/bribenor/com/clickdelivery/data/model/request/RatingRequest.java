/*
 * Holds one rating to send as JSON: an add or remove action, three float scores and a comment,
 * under the Gson names given in the SerializedName annotations.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import com.google.gson.annotations.SerializedName;

public class RatingRequest {

    public enum Action {
        @SerializedName("add") ADD,
        @SerializedName("remove") REMOVE
    }

    @SerializedName("action")
    Action mAction;

    @SerializedName("quality")
    float mQuality;

    @SerializedName("service")
    float mService;

    @SerializedName("delivery_time")
    float mDeliveryΤime;

    @SerializedName("comment")
    String mComment;

    public RatingRequest(Action action, float quality, float service, float deliveryΤime, final String comment) {
        mAction = action;
        mQuality = quality;
        mService = service;
        mDeliveryΤime = deliveryΤime;
        mComment = comment;
    }

    /**
     * Builds a REMOVE request in which every score is 0 and the comment is null.
     */
    public static RatingRequest createDeleteRequest() {
        return new RatingRequest(Action.REMOVE, 0f, 0f, 0f, null);
    }
}
