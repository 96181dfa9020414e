/*
 * Gson model whose "data" field is a JSON array of credit cards, mapped straight to a list without
 * a wrapper object; the getter returns the list as stored.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.CreditCard;

import java.util.List;

public class CreditCardListResponse extends BasicResponse {

    @SerializedName("data")
    List<CreditCard> mCreditCards;

    public List<CreditCard> getCreditCards() {
        return mCreditCards;
    }
}
