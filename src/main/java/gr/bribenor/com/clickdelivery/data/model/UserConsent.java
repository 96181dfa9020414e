/*
 * Holds one consent entry parsed from JSON: its type code, whether it was accepted, and an
 * optional timestamp.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

public class UserConsent {

    /**
     * Codes that can be passed to User.hasConsent.
     */
    public final static String ADULT_CODE = "is_adult";
    public final static String DOB_VERIFIED_CODE = "is_dob_verified";

    @SerializedName("type")
    String mCode;

    @SerializedName("value")
    boolean mIsAccepted;

    @SerializedName("timestamp")
    Long mTimestamp;

    public String getCode() {
        return mCode;
    }

    public Long getTimestamp() {
        return mTimestamp;
    }

    public boolean isAccepted() {
        return mIsAccepted;
    }
}
