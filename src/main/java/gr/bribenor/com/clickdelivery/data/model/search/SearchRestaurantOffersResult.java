/*
 * Holds one restaurant together with the offers that matched a search; SearchOffer maps each
 * offer's JSON keys onto its fields through Gson annotations, e.g. restaurant_id into
 * mRestaurantId.
 */
package gr.bribenor.com.clickdelivery.data.model.search;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.Badge;
import gr.bribenor.com.clickdelivery.data.model.Restaurant;

import java.util.List;

public class SearchRestaurantOffersResult {

    /**
     * Package-private so the parcel wrappers in this package can read and write the fields
     * directly.
     */
    Restaurant mRestaurant;
    List<SearchOffer> mOffers;

    /**
     * The parcel reader calls this, passing null offers through when the parcelled list was null.
     */
    public SearchRestaurantOffersResult(
            Restaurant restaurant,
            List<SearchOffer> offers
    ) {
        mRestaurant = restaurant;
        mOffers = offers;
    }

    public List<SearchOffer> getOffers() {
        return mOffers;
    }

    public Restaurant getRestaurant() {
        return mRestaurant;
    }

    public static class SearchOffer {

        @SerializedName("restaurant_id")
        long mRestaurantId;

        @SerializedName("id")
        long mId;

        @SerializedName("title")
        String mTitle;

        @SerializedName("description")
        String mDescription;

        @SerializedName("logo")
        String mLogo;

        /**
         * Boxed so a missing or null JSON price stays null; the parcel wrapper preserves that by
         * writing a -1 flag.
         */
        @SerializedName("price")
        Double mPrice;

        @SerializedName("tag")
        String mTag;

        @SerializedName("badge")
        Badge mBadge;

        public String geDescription() {
            return mDescription;
        }

        public Badge getBadge() {
            return mBadge;
        }

        public long getId() {
            return mId;
        }

        public String getLogo() {
            return mLogo;
        }

        public Double getPrice() {
            return mPrice;
        }

        public long getRestaurantId() {
            return mRestaurantId;
        }

        public String getTag() {
            return mTag;
        }

        public String getTitle() {
            return mTitle;
        }
    }
}
