/*
 * Gson model for restaurant search results: the JSON "data" object fills the nested Data with the
 * "restaurants", "items" and "offers" arrays, and the getters return those lists directly through
 * mData. Each list in Data starts as an empty ArrayList, so when Gson builds Data through its
 * no-argument constructor, a missing key leaves an empty list rather than null.
 */
package gr.bribenor.com.clickdelivery.data.model.response.search;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.data.model.response.BasicResponse;
import gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantItemsResult;
import gr.bribenor.com.clickdelivery.data.model.search.SearchRestaurantOffersResult;

import java.util.ArrayList;
import java.util.List;

public class RestaurantSearchResultResponse extends BasicResponse {

    @SerializedName("data")
    private Data  mData;

    static class Data {
        /**
         * The parcel wrapper writes these as restaurants, offers, items, which differs from this
         * declaration order; adding a field means changing both its read and write.
         */
        @SerializedName("restaurants") List<Restaurant> mRestaurantList = new ArrayList<>();
        @SerializedName("items") List<SearchRestaurantItemsResult.SearchItem> mItemsList = new ArrayList<>();
        @SerializedName("offers") List<SearchRestaurantOffersResult.SearchOffer> mOfferList = new ArrayList<>();
    }

    public List<SearchRestaurantItemsResult.SearchItem> getItemList() {
        return mData.mItemsList;
    }

    public List<Restaurant> getRestaurantList() {
        return mData.mRestaurantList;
    }

    public List<SearchRestaurantOffersResult.SearchOffer> getOfferList() {
        return mData.mOfferList;
    }
}
