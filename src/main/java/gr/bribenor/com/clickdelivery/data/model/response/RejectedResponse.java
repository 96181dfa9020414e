/*
 * Reply whose data object holds a message and a rejected flag; getMessage overrides the base
 * class, ignoring the top-level message, and both accessors throw NullPointerException when data
 * is absent.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

public class RejectedResponse extends ErrorResponse {
   @SerializedName("data")
   RejectedData mData;

   @Override
   public String getMessage() {
      return this.mData.mMessage;
   }

   public boolean isRejected() {
      return this.mData.mIsRejected;
   }

   static class RejectedData {
      @SerializedName("message")
      String mMessage;
      @SerializedName("rejected")
      boolean mIsRejected;
   }
}
