/*
 * Checkout reply whose data object carries the validated cart, the order id and an optional
 * redirect URL with its metadata. Each public getter forwards to CheckoutData, so every one of
 * them throws NullPointerException when data is missing. The order id is a boxed Long and can be
 * null even when data is present.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.bribenor.domain.model.models_from_main_project.ValidatedCart;

import app.payment.ApiRedirectMetadata;

public class CheckoutResponse extends ErrorResponse {
   @SerializedName("data")
   CheckoutData mData;

   public ValidatedCart getInformation() {
      return this.mData.getInformation();
   }

   public Long getOrderId() {
      return this.mData.getOrderId();
   }

   public ApiRedirectMetadata getRedirectMetadata() {
      return this.mData.getRedirectMetadata();
   }

   public String getRedirectUrl() {
      return this.mData.getRedirectUrl();
   }

   static class CheckoutData {
      /**
       * This field lacks the m prefix the others use, but Gson still reads it from the redirect
       * key named in the annotation.
       */
      @SerializedName("redirect")
      String redirectUrl;
      @SerializedName("redirect_metadata")
      ApiRedirectMetadata redirectMetadata;
      @SerializedName("order_id")
      Long mOrderId;
      @SerializedName("information")
      ValidatedCart mInformation;

      public ValidatedCart getInformation() {
         return this.mInformation;
      }

      public Long getOrderId() {
         return this.mOrderId;
      }

      public ApiRedirectMetadata getRedirectMetadata() {
         return this.redirectMetadata;
      }

      public String getRedirectUrl() {
         return this.redirectUrl;
      }
   }
}
