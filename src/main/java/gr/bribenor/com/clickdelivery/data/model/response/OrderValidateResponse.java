/*
 * Holds the reply to order validation: the common BasicResponse fields plus the validated cart
 * that Gson reads from the JSON data member.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.ValidatedCart;

public class OrderValidateResponse extends BasicResponse {

    @SerializedName("data")
    ValidatedCart mValidatedCart;

    public ValidatedCart getValidatedCart() {
        return mValidatedCart;
    }
}
