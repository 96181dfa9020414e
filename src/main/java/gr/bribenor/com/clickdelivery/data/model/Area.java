/*
 * Holds a delivery area read from JSON through Gson names; it has no setters, so Area$$Parcelable
 * fills its package-private fields directly. Coordinates and served flag default to 0 and false
 * when never set.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

public class Area {
    @SerializedName("area_slug")
    String mAreaSlug;
    @SerializedName("city")
    String mCity;
    @SerializedName("is_served")
    boolean mIsServed;
    @SerializedName("latitude")
    double mLatitude;
    @SerializedName("longitude")
    double mLongitude;
    /**
     * The display name comes from the JSON key "area", and getName returns it unchanged, possibly
     * null.
     */
    @SerializedName("area")
    String mName;

    public String getAreaSlug() {
        return mAreaSlug;
    }

    public String getCity() {
        return mCity;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getName() {
        return mName;
    }

    public boolean isServed() {
        return mIsServed;
    }
}
