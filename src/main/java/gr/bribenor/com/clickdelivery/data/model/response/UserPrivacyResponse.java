/*
 * Reply carrying a user's privacy settings: a data object with nullable marketing, newsletter,
 * tobacco and alcohol opt-in flags and a nested ban-deletion record. The opt-in accessors on the
 * outer class read through the optional data object and return null when it is absent, so each
 * opt-in has three states: true, false and unknown. hasBanDeletion instead turns every missing
 * step, whether data, the ban-deletion record or its submitted flag, into false. The newsletter
 * flag has no accessor on the outer class and is reached through getMUserPrivacyData.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserPrivacyResponse extends ErrorResponse {
   @SerializedName("data")
   private UserPrivacyData mUserPrivacyData;
   public static final int $stable = 8;

   /**
    * Returns null, not false, when data is missing, so callers must check for null before unboxing
    * or a NullPointerException follows.
    */
   public final Boolean hasMarketingOptin() {
      UserPrivacyData userPrivacyData = this.mUserPrivacyData;
      if (userPrivacyData != null) {
         return userPrivacyData.getMMarketingOptin();
      }

      return null;
   }

   public final Boolean hasTobaccoOptin() {
      UserPrivacyData userPrivacyData = this.mUserPrivacyData;
      if (userPrivacyData != null) {
         return userPrivacyData.getMTobaccoOptin();
      }

      return null;
   }

   public final Boolean hasAlcoholOptin() {
      UserPrivacyData userPrivacyData = this.mUserPrivacyData;
      if (userPrivacyData != null) {
         return userPrivacyData.getMAlcoholOptin();
      }

      return null;
   }

   /**
    * Walks data, then ban_deletion, then submitted, and returns false at the first null; for
    * example, a ban_deletion object whose submitted key is JSON null still reads false.
    */
   public final boolean hasBanDeletion() {
      UserPrivacyData userPrivacyData = this.mUserPrivacyData;
      if (userPrivacyData != null) {
         UserPrivacyData.BanDeletionModel banDeletionModel = userPrivacyData.getMBanDeletionModel();
         if (banDeletionModel != null) {
            Boolean submitted = banDeletionModel.isSubmitted();
            if (submitted != null) {
               return submitted;
            }
         }
      }

      return false;
   }

   public final UserPrivacyData getMUserPrivacyData() {
      return this.mUserPrivacyData;
   }

   public final void setMUserPrivacyData(UserPrivacyData userPrivacyData) {
      this.mUserPrivacyData = userPrivacyData;
   }

   /**
    * Gson sets the private fields directly through their annotations, while the public setters let
    * other code build or change the data object.
    */
   public static final class UserPrivacyData {
      @SerializedName("marketing_optin")
      private Boolean mMarketingOptin;
      @SerializedName("newsletter_optin")
      private Boolean mNewsletterOptin;
      @SerializedName("tobacco_optin")
      private Boolean mTobaccoOptin;
      /**
       * Unlike the other fields this maps to a nested object rather than a flag; see
       * BanDeletionModel.
       */
      @SerializedName("ban_deletion")
      private BanDeletionModel mBanDeletionModel;
      @SerializedName("alcohol_optin")
      private Boolean mAlcoholOptin;
      public static final int $stable = 8;

      public final Boolean getMMarketingOptin() {
         return this.mMarketingOptin;
      }

      public final void setMMarketingOptin(Boolean marketingOptin) {
         this.mMarketingOptin = marketingOptin;
      }

      public final Boolean getMNewsletterOptin() {
         return this.mNewsletterOptin;
      }

      public final void setMNewsletterOptin(Boolean newsletterOptin) {
         this.mNewsletterOptin = newsletterOptin;
      }

      public final Boolean getMTobaccoOptin() {
         return this.mTobaccoOptin;
      }

      public final void setMTobaccoOptin(Boolean tobaccoOptin) {
         this.mTobaccoOptin = tobaccoOptin;
      }

      public final BanDeletionModel getMBanDeletionModel() {
         return this.mBanDeletionModel;
      }

      public final void setMBanDeletionModel(BanDeletionModel banDeletionModel) {
         this.mBanDeletionModel = banDeletionModel;
      }

      public final Boolean getMAlcoholOptin() {
         return this.mAlcoholOptin;
      }

      public final void setMAlcoholOptin(Boolean alcoholOptin) {
         this.mAlcoholOptin = alcoholOptin;
      }

      /**
       * Ban-deletion record with two fields: the string read from ticket_reference and the
       * submitted flag.
       */
      public static final class BanDeletionModel {
         @Expose
         @SerializedName("ticket_reference")
         private String mTicketReference;
         /**
          * Starts as FALSE because Gson builds this class through its no-argument constructor, so
          * a missing submitted key reads false; an explicit JSON null replaces it with null.
          */
         @Expose
         @SerializedName("submitted")
         private Boolean mIsSubmitted = Boolean.FALSE;
         public static final int $stable = 8;

         public final Boolean isSubmitted() {
            return this.mIsSubmitted;
         }

         public final void setSubmitted(Boolean isSubmitted) {
            this.mIsSubmitted = isSubmitted;
         }

         public final String getTicketReference() {
            return this.mTicketReference;
         }

         public final void setTicketReference(String ticketReference) {
            this.mTicketReference = ticketReference;
         }
      }
   }
}
