/*
 * Models an offer as a restaurant paired with a reservation, filled from JSON by Gson using the
 * names in @SerializedName. The fields are package-private and have no setters, so outside Gson
 * only same-package code, such as the Parcelable wrappers, assigns them. Both nested classes hold
 * plain data behind getters. Two methods add logic: Restaurant turns its tags into a ShopType, and
 * Reservation tests its status text for acceptance.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.domain.ShopType;

import java.util.ArrayList;
import java.util.List;

public class JalnetecOffer {

    @SerializedName("restaurant")
    Restaurant mRestaurant;

    @SerializedName("reservation")
    Reservation mReservation;

    public Reservation getReservation() {
        return mReservation;
    }

    public Restaurant getRestaurant() {
        return mRestaurant;
    }

    /**
     * Restaurant details from the "restaurant" JSON object; there are getters for all fields
     * except tags, which is read only through getShopType.
     */
    public static class Restaurant {

        @SerializedName("id")
        long mId;

        @SerializedName("title")
        String mTitle;

        @SerializedName("logo")
        String mLogo;

        @SerializedName("rating")
        double mRating;

        @SerializedName("delivery_time")
        int mDeliveryTime;

        @SerializedName("rating_total")
        int mRatingTotal;

        @SerializedName("minimum_order")
        double mMinimumOrder;

        @SerializedName("cuisines")
        List<String> mCuisines;

        @SerializedName("cover")
        String mCover;

        /**
         * Raw tag strings; getShopType checks them for the catalog identifier.
         */
        @SerializedName("tags")
        ArrayList<String> tags;

        public String getCover() {
            return mCover;
        }

        public List<String> getCuisines() {
            return mCuisines;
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

        public double getRating() {
            return mRating;
        }

        public int getRatingTotal() {
            return mRatingTotal;
        }

        public ShopType getShopType() {
            // CATALOG is returned only when tags is present and contains CATALOG's identifier; a
            // null list, an empty list or a list without that tag all give CATEGORIES.
            if(tags != null && tags.contains(ShopType.CATALOG.getIdentifier())) {
                return ShopType.CATALOG;
            }
            return ShopType.CATEGORIES;
        }

        public String getTitle() {
            return mTitle;
        }

    }

    /**
     * Reservation state from the "reservation" JSON object.
     */
    public static class Reservation {

        @SerializedName("status_text")
        String mStatusText;

        @SerializedName("status")
        int mStatus;

        @SerializedName("code")
        long mCode;

        @SerializedName("rank")
        int mRank;

        public long getCode() {
            return mCode;
        }

        public int getRank() {
            return mRank;
        }

        public int getStatus() {
            return mStatus;
        }

        public boolean isAccepted() {
            // The comparison ignores case, so "Accepted" also counts, and a null status text gives
            // false rather than an exception.
            return "accepted".equalsIgnoreCase(this.mStatusText);
        }

    }

}
