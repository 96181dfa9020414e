/*
 * Request body carrying five nullable opt-in flags, each serialized by Gson under its snake_case
 * key.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import com.google.gson.annotations.SerializedName;

public class PrivacyOptinRequest {
   @SerializedName("marketing_optin")
   Boolean mMarketingOptin;
   @SerializedName("newsletter_optin")
   Boolean mNewsletterOptin;
   @SerializedName("ban_deletion")
   Boolean mBanDeletion;
   @SerializedName("alcohol_optin")
   Boolean mAlcoholOptin;
   @SerializedName("tobacco_optin")
   Boolean mTobaccoOptin;

   /**
    * Parameter order differs from the field order: alcohol and tobacco come second and third,
    * newsletter fourth and ban deletion last, so callers must pass arguments in this order.
    */
   public PrivacyOptinRequest(Boolean marketingOptin, Boolean alcoholOptin, Boolean tobaccoOptin, Boolean newsLetterOptin, Boolean banDeletion) {
      this.mMarketingOptin = marketingOptin;
      this.mNewsletterOptin = newsLetterOptin;
      this.mBanDeletion = banDeletion;
      this.mAlcoholOptin = alcoholOptin;
      this.mTobaccoOptin = tobaccoOptin;
   }
}
