/*
 * Gson model for a ratings reply: the JSON "data" object maps to Data, holding the "ratings" list
 * and the "summary" object, and the getters read through it.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.Rating;
import gr.bribenor.com.clickdelivery.data.model.RatingsSummary;

import java.util.ArrayList;

public class RatingListResponse extends BasicResponse {

    @SerializedName("data")
    Data mData;


    static class Data {

        @SerializedName("summary")
        RatingsSummary mRatingsSummary;

        @SerializedName("ratings")
        ArrayList<Rating> mRatings;
    }


    /**
     * Both getters read through mData, so they throw NullPointerException if the reply had no
     * "data" object.
     */
    public ArrayList<Rating> getRatings() {
        return mData.mRatings;
    }

    public RatingsSummary getRatingsSummary() {
        return mData.mRatingsSummary;
    }

}
