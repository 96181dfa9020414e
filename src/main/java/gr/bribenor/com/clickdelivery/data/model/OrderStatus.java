/*
 * Holds an order's status as parsed by Gson, with the Status enum matched against the lowercase
 * JSON strings in its annotations.
 */
package gr.bribenor.com.clickdelivery.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class OrderStatus {

    public enum Status {
        @SerializedName("accepted")
        ACCEPTED,
        @SerializedName("submitted")
        SUBMITTED,
        @SerializedName("cancelled")
        CANCELLED,
        @SerializedName("delayed")
        DELAYED
    }

    @SerializedName("delivery_time")
    int mDeliveryTime;

    @SerializedName("status")
    Status mStatus;

    @SerializedName("message")
    String mMessage;

    @SerializedName("cancellation_window")
    long mCancellationWindow;

    /**
     * May be null, since createDelayed sets it that way.
     */
    @SerializedName("time")
    Date mTime;

    @SerializedName("description")
    String mDescription;

    /**
     * Builds a DELAYED status without server data, leaving the cancellation window and description
     * at their defaults of 0 and null.
     */
    public static OrderStatus createDelayed() {
        OrderStatus status = new OrderStatus();
        status.mStatus = Status.DELAYED;
        status.mDeliveryTime = 0;
        status.mTime = null;
        status.mMessage = null;

        return status;
    }

    public long getCancellationWindow() {
        return mCancellationWindow;
    }
    public int getDeliveryTime() {
        return mDeliveryTime;
    }
    public String getDescription() {
        return mDescription;
    }
    public String getMessage() {
        return mMessage;
    }
    public Status getStatus() {
        return mStatus;
    }
    public Date getTime() {
        return mTime;
    }

    public boolean hasDescription() {
        // TextUtils.isEmpty is true for null and for an empty string, so both count as no
        // description.
        return !TextUtils.isEmpty(mDescription);
    }
    public boolean hasMessage() {
        return !TextUtils.isEmpty(mMessage);
    }


    public boolean isAccepted() {
        // Each status check is false when the status is null, so a missing status matches none of
        // the four.
        return mStatus != null && mStatus == Status.ACCEPTED;
    }
    public boolean isCancelled() {
        return mStatus != null && mStatus == Status.CANCELLED;
    }
    public boolean isDelayed() {
        return mStatus != null && mStatus == Status.DELAYED;
    }
    public boolean isSubmitted() {
        return mStatus != null && mStatus == Status.SUBMITTED;
    }
}
