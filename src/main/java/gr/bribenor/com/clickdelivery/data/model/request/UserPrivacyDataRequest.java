/*
 * Holds three consent flags, for marketing opt-in, newsletter opt-in and ban deletion, that Gson
 * sends under the JSON names in the annotations; the constructor sets all three.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import com.google.gson.annotations.SerializedName;

public class UserPrivacyDataRequest {

    @SerializedName("marketing_optin")
    boolean mMarketingOptin;

    @SerializedName("newsletter_optin")
    boolean mNewsletterOptin;

    @SerializedName("ban_deletion")
    boolean mBanDeletion;


    public UserPrivacyDataRequest(final boolean marketingOptin, final boolean newsletterOptin, final boolean banDeletion) {
        mMarketingOptin = marketingOptin;
        mNewsletterOptin = newsletterOptin;
        mBanDeletion = banDeletion;
    }

}
