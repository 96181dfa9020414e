/*
 * Gson-mapped response whose accepted flag and message come from the nested "data" object. Both
 * accessors dereference mData, so they require "data" to be present.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

public class JalnetecAcceptResponse extends BasicResponse{

    @SerializedName("data")
    Data mData;

    @Override
    public String getMessage() {
        // Returns data.message rather than the inherited message field.
        return mData.mMessage;
    }

    public boolean isAccepted() {
        return mData.mIsAccepted;
    }

    static class Data {
        @SerializedName("accepted")
        boolean mIsAccepted;

        @SerializedName("message")
        String mMessage;
    }
}
