/*
 * Gson model for restaurant autocomplete results: the JSON "data" object fills the nested Data
 * with the "popular", "restaurants" and "terms" arrays, and the three getters hand those lists out
 * through mData. The lists are returned as the same objects that are stored, so a caller's change
 * to one shows up in this response.
 */
package gr.bribenor.com.clickdelivery.data.model.response.search;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.response.BasicResponse;
import gr.bribenor.com.clickdelivery.data.model.search.AutocompleteSuggestion;

import java.util.List;

public class RestaurantAutocompleteSuggestionResponse extends BasicResponse {

    @SerializedName("data")
    private Data  mData;

    static class Data {
        @SerializedName("popular") List<String>                  mPopularList;
        @SerializedName("restaurants") List<AutocompleteSuggestion.RestaurantSuggestion> mRestaurantList;
        @SerializedName("terms") List<String>                    mTermsList;
    }

    public List<String> getPopulars() {
        return mData.mPopularList;
    }

    public List<AutocompleteSuggestion.RestaurantSuggestion> getRestaurants() {
        return mData.mRestaurantList;
    }

    public List<String> getTerms() {
        return mData.mTermsList;
    }
}
