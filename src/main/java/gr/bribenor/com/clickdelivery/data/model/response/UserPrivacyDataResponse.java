/*
 * Holds the privacy part of a user response as Gson fills it from the JSON "data" object, and
 * answers three yes-or-no questions about it. Each check returns false, rather than failing, when
 * the data object is missing. The ban-deletion check also returns false when the record is absent.
 * Status, error and provisioning fields come from BasicResponse.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPrivacyDataResponse extends BasicResponse {
    @SerializedName("data")
    UserPrivacyData mUserPrivacyData;

    public boolean hasMarketingOptin() {
        return mUserPrivacyData != null && mUserPrivacyData.mMarketingOptin;
    }

    public boolean hasNewsletterOptin() {
        return mUserPrivacyData != null && mUserPrivacyData.mNewsletterOptin;
    }

    public boolean hasBanDeletion() {
        return mUserPrivacyData != null &&
                mUserPrivacyData.mBanDeletionModel != null &&
                mUserPrivacyData.mBanDeletionModel.isSubmitted();
    }

    /**
     * The fields are protected, which in Java also gives package access. This lets the Parcelable
     * helpers in this package set them directly.
     */
    static class UserPrivacyData {
        @SerializedName("marketing_optin")
        protected boolean mMarketingOptin;

        @SerializedName("newsletter_optin")
        protected boolean mNewsletterOptin;

        @SerializedName("ban_deletion")
        protected BanDeletion mBanDeletionModel;

        /**
         * A JSON key that is absent leaves its field at the Java default: false for submitted,
         * null for the reference.
         */
        static class BanDeletion {
            @Expose
            @SerializedName("submitted")
            protected boolean mSubmitted;

            @Expose
            @SerializedName("ticket_reference")
            protected String mTicketReference;

            public String getTicketReference() {
                return mTicketReference;
            }

            public boolean isSubmitted() {
                return mSubmitted;
            }
        }
    }
}
