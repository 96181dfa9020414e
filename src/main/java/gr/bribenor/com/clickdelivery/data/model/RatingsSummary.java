/*
 * Holds aggregate rating figures that Gson reads from JSON: averages as doubles, and per-star and
 * comment counts as longs. The fields are package-private so RatingsSummary$$Parcelable can copy
 * them directly. The getters only return stored values, and nothing here checks that the counts
 * agree with each other or with the averages.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

public class RatingsSummary {
    /**
     * A key missing from the JSON leaves its field at 0, so a zero average can mean either absent
     * or truly zero.
     */
    @SerializedName("average")
    double mAverage;
    @SerializedName("avg_delivery_time")
    double mAverageDeliveryTime;
    @SerializedName("avg_quality")
    double mAverageQuality;
    @SerializedName("avg_service")
    double mAverageService;
    /**
     * The five per-star counts are independent longs. No total is kept or computed here.
     */
    @SerializedName("five_star_ratings")
    long mFiveStarRatings;
    @SerializedName("four_star_ratings")
    long mFourStarRatings;
    @SerializedName("one_star_ratings")
    long mOneStarRatings;
    /**
     * Kept separate from ratings_without_comments. The two are taken as given and never summed or
     * compared.
     */
    @SerializedName("ratings_comments")
    long mRatingsComments;
    @SerializedName("ratings_without_comments")
    long mRatingsWithoutComments;
    @SerializedName("three_star_ratings")
    long mThreeStarRatings;
    @SerializedName("two_star_ratings")
    long mTwoStarRatings;

    public double getAverage() {
        return mAverage;
    }

    public double getAverageDeliveryTime() {
        return mAverageDeliveryTime;
    }

    public double getAverageQuality() {
        return mAverageQuality;
    }

    public double getAverageService() {
        return mAverageService;
    }

    public long getFiveStarRatings() {
        return mFiveStarRatings;
    }

    public long getFourStarRatings() {
        return mFourStarRatings;
    }

    public long getOneStarRatings() {
        return mOneStarRatings;
    }

    public long getRatingsComments() {
        return mRatingsComments;
    }

    public long getRatingsWithoutComments() {
        return mRatingsWithoutComments;
    }

    public long getThreeStarRatings() {
        return mThreeStarRatings;
    }

    public long getTwoStarRatings() {
        return mTwoStarRatings;
    }
}
