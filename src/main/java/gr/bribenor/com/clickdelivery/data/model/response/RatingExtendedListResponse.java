/*
 * Gson model whose JSON "data" array maps straight onto a list of RatingExtended; getRatings
 * returns that list as stored, which may be null.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.RatingExtended;

import java.util.List;

public class RatingExtendedListResponse extends BasicResponse {

    @SerializedName("data")
    List<RatingExtended> mRatings;

    public List<RatingExtended> getRatings() {
        return mRatings;
    }

}
