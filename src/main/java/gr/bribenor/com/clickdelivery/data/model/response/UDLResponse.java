/*
 * Reply carrying a deep link path and scheme, parsed by Gson from the data object.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

public class UDLResponse extends BasicResponse {
    @SerializedName("data")
    Data mData;

    /**
     * Returns an empty string when data is absent, but null when data lacks the key.
     */
    public String getPath() {
        return mData != null ? mData.mPath : "";
    }

    public String getScheme() {
        return mData != null ? mData.mScheme : "";
    }

    static class Data {
        @SerializedName("deep_link")
        String mPath;
        @SerializedName("scheme")
        String mScheme;
    }
}
