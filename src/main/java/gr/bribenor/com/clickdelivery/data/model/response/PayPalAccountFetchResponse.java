/*
 * Holds the reply to a PayPal account fetch: the common BasicResponse fields plus the account list
 * that Gson reads from the JSON data member. The list stays null when that member is absent.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.PayPalAccount;

import java.util.List;

public class PayPalAccountFetchResponse extends BasicResponse {

    @SerializedName("data")
    List<PayPalAccount> mPayPalAccounts;

    public PayPalAccountFetchResponse() {
        // empty constructor
    }

    public List<PayPalAccount> getPayPalAccounts() {
        return mPayPalAccounts;
    }
}
