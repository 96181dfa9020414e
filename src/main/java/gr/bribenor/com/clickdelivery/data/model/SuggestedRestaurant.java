/*
 * Holds one suggested restaurant as parsed by Gson from JSON keys such as average_rating and
 * minimum_order, and exposes each value through a read-only getter.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuggestedRestaurant {

    /**
     * Fields stay package-private with no setters; Gson fills them reflectively, and
     * SuggestedRestaurant$$Parcelable in the same package reads and writes them directly.
     */
    @Expose
    @SerializedName("average_rating")
    double mAverageRating;

    @Expose
    @SerializedName("delivery_time")
    int mDeliveryTime;

    @Expose
    @SerializedName("id")
    long mId;

    @Expose
    @SerializedName("logo")
    String mLogo;

    @Expose
    @SerializedName("minimum_order")
    double mMinimumOrder;

    @Expose
    @SerializedName("name")
    String mName;

    @Expose
    @SerializedName("submitted_ratings")
    int mSubmittedRatings;

    public double getAverageRating() {
        return mAverageRating;
    }

    public int getDeliveryTime() {
        return mDeliveryTime;
    }

    public long getId() {
        return mId;
    }

    public String getLogo() {
        return mLogo;
    }

    public double getMinimumOrder() {
        return mMinimumOrder;
    }

    public String getName() {
        return mName;
    }

    public int getSubmittedRatings() {
        return mSubmittedRatings;
    }
}
