/*
 * Gson-mapped response that takes its rejected flag and message from the nested "data" object.
 * Both accessors dereference mData, so "data" must be present.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

public class JalnetecRejectResponse extends BasicResponse{

    @SerializedName("data")
    Data mData;

    public boolean isRejected() {
        return mData.mIsRejected;
    }
    @Override
    public String getMessage() {
        // Returns data.message instead of the inherited message field.
        return mData.mMessage;
    }

    static class Data {
        @SerializedName("rejected")
        boolean mIsRejected;

        @SerializedName("message")
        String mMessage;
    }
}
