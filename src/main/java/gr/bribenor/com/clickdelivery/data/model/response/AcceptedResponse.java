/*
 * Reply whose data object holds a message and an accepted flag; getMessage overrides the base
 * class, ignoring the top-level message, and both accessors throw NullPointerException when data
 * is absent.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

public class AcceptedResponse extends ErrorResponse {
   @SerializedName("data")
   AcceptedData mData;

   @Override
   public String getMessage() {
      return this.mData.mMessage;
   }

   public boolean isAccepted() {
      return this.mData.mIsAccepted;
   }

   static class AcceptedData {
      @SerializedName("message")
      String mMessage;
      @SerializedName("accepted")
      boolean mIsAccepted;
   }
}
