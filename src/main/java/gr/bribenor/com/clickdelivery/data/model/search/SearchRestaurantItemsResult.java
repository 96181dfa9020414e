/*
 * Pairs one Restaurant with the list of its items that matched a search, and SearchItem describes
 * each item with Gson-mapped JSON keys. Both classes expose only getters, so their state comes
 * from the constructor, from Gson, or from the parcel helpers in this package that set fields
 * directly.
 */
package gr.bribenor.com.clickdelivery.data.model.search;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.Badge;
import gr.bribenor.com.clickdelivery.data.model.Restaurant;

import java.util.List;

public class SearchRestaurantItemsResult {

    Restaurant mRestaurant;
    List<SearchItem> mItems;

    /**
     * No null checks: either argument can be null, and the parcel format keeps a null list as -1.
     */
    public SearchRestaurantItemsResult(Restaurant pRestaurant, List<SearchItem> pItems) {
        this.mRestaurant = pRestaurant;
        this.mItems = pItems;
    }

    public List<SearchItem> getItems() { return mItems; }

    public Restaurant getRestaurant() { return mRestaurant; }

    public static class SearchItem {

        @SerializedName("badge")
        Badge mBadge;

        @SerializedName("description")
        String mDescription;

        @SerializedName("item_code")
        String mItemCode;

        /**
         * Boxed Double, so an absent price stays null.
         */
        @SerializedName("price")
        Double mPrice;

        @SerializedName("restaurant_id")
        long mRestaurantId;

        @SerializedName("title")
        String mTitle;

        public Badge getBadge() { return mBadge; }

        public String getDescription() { return mDescription; }

        public String getItemCode() { return mItemCode; }

        public Double getPrice() { return mPrice; }

        public long getRestaurantId() { return mRestaurantId; }

        public String getTitle() { return mTitle; }
    }
}
