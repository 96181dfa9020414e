/*
 * Gson response model holding a single price inside the JSON "data" object, on top of the
 * BasicResponse envelope.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

public class CalculatePriceResponse extends BasicResponse {

    @SerializedName("data")
    Data mData;

    public CalculatePriceResponse() {
    }

    public double getPrice() {
        // Throws NullPointerException when the response had no "data" object, because mData is
        // used without a null check.
        return mData.getPrice();
    }

    static class Data {

        /**
         * Filled from "price_without_discount", so getPrice reports the price before any discount.
         */
        @SerializedName("price_without_discount")
        double mPrice;

        public double getPrice() {
            return mPrice;
        }

    }
}
