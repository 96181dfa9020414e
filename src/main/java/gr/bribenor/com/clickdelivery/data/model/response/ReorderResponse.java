/*
 * Gson builds a ReorderRequest from the data object; getReorder returns null when data is absent.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.ReorderRequest;

public class ReorderResponse extends ErrorResponse {
   @SerializedName("data")
   ReorderRequest mReorder;

   public ReorderRequest getReorder() {
      return this.mReorder;
   }
}
