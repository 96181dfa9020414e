/*
 * Holds the reply to an order submission as parsed by Gson. It carries the common BasicResponse
 * fields plus a nested data object holding the order id, the validated cart and a redirect URL,
 * which the top-level getters read through.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.ValidatedCart;

public class OrderSubmitResponse extends BasicResponse {

    @SerializedName("data")
    Data mData;

    public OrderSubmitResponse() {
    }

    /**
     * Reads through mData, so the response must have included a data object.
     */
    public ValidatedCart getInformation() {
        return mData.getInformation();
    }

    public Long getOrderId() {
        return mData.getOrderId();
    }

    public String getRedirectUrl() {
        return mData.getRedirectUrl();
    }

    /**
     * Mirrors the JSON data object. Its package-private fields are filled by Gson and by
     * OrderSubmitResponse$Data$$Parcelable, which writes them directly.
     */
    static class Data {

        @SerializedName("order_id")
        Long mOrderId;

        @SerializedName("information")
        ValidatedCart mInformation;

        @SerializedName("redirect")
        String redirectUrl;

        public Data() {
        }

        public ValidatedCart getInformation() {
            return mInformation;
        }

        public Long getOrderId() {
            return mOrderId;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

    }

}
