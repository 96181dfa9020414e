/*
 * Gson model mapping the JSON "data" array to restaurants; getRestaurants yields null when the key
 * was missing.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.Restaurant;

import java.util.List;

public class UserFavoriteRestaurantListResponse extends BasicResponse {

    @SerializedName("data")
    List<Restaurant> mRestaurants;

    public UserFavoriteRestaurantListResponse() {
    }

    public List<Restaurant> getRestaurants() {
        return mRestaurants;
    }

}
