/*
 * Gson maps the JSON "status" value onto mSuccess, which isSuccess reports, and "ticket" onto
 * mTicket.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

public class PaymentResponse {

    @SerializedName("status")
    boolean mSuccess;
    @SerializedName("ticket")
    String mTicket;

    public String getTicket() {
        return mTicket;
    }

    public boolean isSuccess() {
        return mSuccess;
    }
}
