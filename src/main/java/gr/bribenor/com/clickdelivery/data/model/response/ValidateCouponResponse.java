/*
 * Holds the coupon validation result parsed by Gson: the JSON "data" object fills the nested Data,
 * and getDiscount returns its "discount" number through mData.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ValidateCouponResponse extends BasicResponse {

    @SerializedName("data")
    Data mData;

    public double getDiscount() {
        return mData.getDiscount();
    }

    static class Data {
        @SerializedName("discount")
        double mDiscount;

        public double getDiscount() {
            return mDiscount;
        }
    }
}
