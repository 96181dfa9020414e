/*
 * Gson-mapped response holding a token from the nested "data" object. getToken passes through
 * Data.getToken, so "data" must be present.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

public class PayPalTokenResponse extends BasicResponse{

    @SerializedName("data")
    Data mData;

    public String getToken() {
        return mData.getToken();
    }

    static class Data {

        @SerializedName("token")
        String mToken;

        public String getToken() {
            return mToken;
        }
    }
}
