/*
 * Gson model for a rating-answers reply: the JSON "data" object maps to Data, whose three string
 * lists come from the "good", "average" and "very_good" keys.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RatingAnswersResponse extends BasicResponse {

    @SerializedName("data")
    Data mData;


    static class Data {
        @SerializedName("good")
        List<String> mGood;

        @SerializedName("average")
        List<String> mAverage;

        @SerializedName("very_good")
        List<String> mVeryGood;
    }


    /**
     * Each getter reads through mData, so mData must be non-null or a NullPointerException is
     * thrown.
     */
    public List<String> getAverage() {
        return mData.mAverage;
    }

    public List<String> getGood() {
        return mData.mGood;
    }

    public List<String> getVeryGood() {
        return mData.mVeryGood;
    }

}
