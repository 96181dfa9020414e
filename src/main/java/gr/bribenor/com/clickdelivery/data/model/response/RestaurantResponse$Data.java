/*
 * Holds the payload of a restaurant reply. Gson maps the JSON keys named in SerializedName to
 * these fields, and a Parcelable wrapper copies them field by field.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.ChainRestaurant;
import gr.bribenor.com.clickdelivery.data.model.Discount;
import gr.bribenor.com.clickdelivery.data.model.Menu;
import gr.bribenor.com.clickdelivery.data.model.Offer;
import gr.bribenor.com.clickdelivery.data.model.PopularItem;
import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.data.model.SuggestedRestaurant;

import java.util.List;

class RestaurantResponse$Data {

    /**
     * Expose matters only if Gson is built to exclude fields that lack it.
     */
    @SerializedName("information")
    @Expose
    Restaurant mRestaurant;
    @SerializedName("offers")
    @Expose
    List<Offer> mOffers;
    @SerializedName("menu")
    @Expose
    Menu mMenu;
    @SerializedName("discounts")
    @Expose
    List<Discount> mDiscounts;
    /**
     * This field is primitive, so a reply without is_serving leaves it false, while the list and
     * object fields stay null when their keys are missing.
     */
    @SerializedName("is_serving")
    @Expose
    boolean mIsServing;
    @SerializedName("popular_items")
    @Expose
    List<PopularItem> mPopularItems;
    @SerializedName("chain_shops")
    @Expose
    List<ChainRestaurant> mChainRestaurants;
    @SerializedName("suggested_restaurants")
    @Expose
    List<SuggestedRestaurant> mSuggestedRestaurants;
}
