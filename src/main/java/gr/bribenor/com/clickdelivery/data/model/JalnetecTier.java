/*
 * Holds one discount tier read from JSON through Gson (threshold, offer, discount, visible), plus
 * a display color that the code assigns rather than reads from the JSON keys.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;
import com.venturegeeks.efood.R;

public class JalnetecTier {

    @SerializedName("threshold")
    int mThreshold;

    @SerializedName("offer")
    int mOffer;

    @SerializedName("discount")
    double mDiscount;

    @SerializedName("visible")
    boolean mVisible;

    /**
     * A color resource id, or 0 until setColorFromIndex runs.
     */
    int mColor = 0;

    public int getColor() {
        return mColor;
    }

    public double getDiscount() {
        return mDiscount;
    }

    public int getOffer() {
        return mOffer;
    }

    public int getThreshold() {
        return mThreshold;
    }

    public boolean isVisible() {
        return mVisible;
    }

    // Tiers cycle through three colors by position.
    public void setColorFromIndex(int index) {
        // index % 3 picks the color: 0 gives first, 1 gives second, 2 gives third, and 4 gives
        // second again. A negative index gives a negative remainder (-1 % 3 is -1), which falls
        // into the first color.
        int newIndex = index % 3;
        if(newIndex == 1) {
            mColor = R.color.jalnetec_tier_second;
        } else if(newIndex == 2) {
            mColor = R.color.jalnetec_tier_third;
        } else {
            mColor = R.color.jalnetec_tier_first;
        }
    }

}
