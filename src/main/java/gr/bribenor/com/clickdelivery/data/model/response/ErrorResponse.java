/*
 * Base envelope for API replies, with Gson filling error_code, message, provisioning and status;
 * subclasses add their own data payload. The status checks lower-case the status first, so OK and
 * ok both count as success, while the error-code check is exact.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.api3.ApiProvisioning;

public class ErrorResponse {
   @Expose
   @SerializedName("error_code")
   protected String mErrorCode;
   @Expose
   @SerializedName("message")
   protected String mMessage;
   @Expose
   @SerializedName("provisioning")
   protected ApiProvisioning mProvisioning;
   @Expose
   @SerializedName("status")
   protected String mStatus;
   private static final String AUTHENTICATION_ERROR = "authentication_error";

   public String getErrorCode() {
      return this.mErrorCode;
   }

   public String getMessage() {
      return this.mMessage;
   }

   public ApiProvisioning getProvisioning() {
      return this.mProvisioning;
   }

   public String getStatus() {
      return this.mStatus;
   }

   /**
    * Calling equals on the literal returns false instead of throwing when the error code is null.
    */
   public boolean isAuthError() {
      return "authentication_error".equals(this.mErrorCode);
   }

   public boolean isError() {
      return this.mStatus != null && this.mStatus.toLowerCase().equals("error");
   }

   public boolean isSuccess() {
      return this.mStatus != null && this.mStatus.toLowerCase().equals("ok");
   }

   public void setErrorCode(String errorCode) {
      this.mErrorCode = errorCode;
   }

   /**
    * After this, isSuccess returns true and isError false, whatever status was parsed before.
    */
   public void setSuccessfulStatus() {
      this.mStatus = "ok";
   }
}
