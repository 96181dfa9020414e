/*
 * Holds one featured menu item together with the restaurant it belongs to, filled from JSON by
 * Gson under the SerializedName keys or through its setters. Price and restaurant id are
 * primitives, so a value missing from the JSON leaves 0 rather than null; the strings may be null.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A featured menu item of a restaurant.
 */
public class RestaurantFeaturedMenuItem {

    @SerializedName("code")
    String mCode;

    @SerializedName("cover")
    String mCover;

    @SerializedName("name")
    String mName;

    /**
     * Stored as a double, so an amount such as 0.1 is held with binary floating-point rounding.
     */
    @SerializedName("price")
    double mPrice;

    @SerializedName("restaurant_id")
    long mRestaurantId;

    @SerializedName("restaurant_name")
    String mRestaurantName;

    @SerializedName("restaurant_slug")
    String mRestaurantSlug;

    public String getCode() {
        return mCode;
    }

    public String getCover() {
        return mCover;
    }

    public String getName() {
        return mName;
    }

    public double getPrice() {
        return mPrice;
    }

    public long getRestaurantId() {
        return mRestaurantId;
    }

    public String getRestaurantName() {
        return mRestaurantName;
    }

    public String getRestaurantSlug() {
        return mRestaurantSlug;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPrice(double price) {
        mPrice = price;
    }

    public void setRestaurantId(long restaurantId) {
        mRestaurantId = restaurantId;
    }

    public void setRestaurantName(String restaurantName) {
        mRestaurantName = restaurantName;
    }

    public void setRestaurantSlug(String restaurantSlug) {
        mRestaurantSlug = restaurantSlug;
    }
}
