/*
 * Holds one rating as Gson reads it from JSON, with each field filled from the key named in its
 * @SerializedName, plus the restaurant it belongs to. There are no setters. Values come only from
 * Gson or from RatingExtended$$Parcelable, which reads and writes the package-private fields
 * directly, and callers can only read them through the getters.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RatingExtended{
    /**
     * Any key missing from the JSON leaves its field at the Java default: 0, false or null.
     */
    @SerializedName("approved")
    int mApproved;
    @SerializedName("comment")
    String mComment;
    @SerializedName("created")
    Date mCreated;
    @SerializedName("delivery_time")
    int mDeliveryTime;
    /**
     * The JSON key differs from the field name. Gson matches on can_be_edited, so renaming the
     * field is harmless but changing the key is not.
     */
    @SerializedName("can_be_edited")
    boolean mEditable;
    @SerializedName("id")
    long mId;
    @SerializedName("order_id")
    long mOrderId;
    @SerializedName("overall")
    int mOverall;
    /**
     * Stored independently of the int overall. Nothing in this class derives one from the other.
     */
    @SerializedName("overall_numeric")
    double mOverallDecimal;
    @SerializedName("quality")
    int mQuality;
    /**
     * Null when the JSON has no restaurant object, and getRestaurant then returns null.
     */
    @SerializedName("restaurant")
    Restaurant mRestaurant;
    @SerializedName("service")
    int mService;
    @SerializedName("user_id")
    long mUserId;
    @SerializedName("is_own_delivery")
    boolean mOwnDelivery;

    public int getApproved() {
        return mApproved;
    }

    public String getComment() {
        return mComment;
    }

    public Date getCreated() {
        return mCreated;
    }

    public int getDeliveryTime() {
        return mDeliveryTime;
    }

    public long getId() {
        return mId;
    }

    public boolean isEditable() {
        return mEditable;
    }

    public long getOrderId() {
        return mOrderId;
    }

    public int getOverall() {
        return mOverall;
    }

    public double getOverallDecimal() {
        return mOverallDecimal;
    }

    public int getQuality() {
        return mQuality;
    }

    public Restaurant getRestaurant() {
        return mRestaurant;
    }

    public int getService() {
        return mService;
    }

    public long getUserId() {
        return mUserId;
    }

    public boolean isOwnDelivery() {
        return mOwnDelivery;
    }

    /**
     * Static, so RatingExtended$Restaurant$$Parcelable.read can create it with new without an
     * enclosing RatingExtended.
     */
    public static class Restaurant{
        @SerializedName("address")
        String mAddress;
        @SerializedName("id")
        long mId;
        @SerializedName("logo")
        String mLogo;
        @SerializedName("name")
        String mName;
        @SerializedName("shop_id")
        long mShopId;

        public String getAddress() {
            return mAddress;
        }

        public long getId() {
            return mId;
        }

        public String getLogo() {
            return mLogo;
        }

        public String getName() {
            return mName;
        }

        public long getShopId() {
            return mShopId;
        }
    }
}
