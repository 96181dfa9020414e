/*
 * Gson model whose "data" object holds a "ticketUrl" string, exposed through a getter alongside
 * the fields from BasicResponse.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

public class CreditCardTicketResponse extends BasicResponse {

    @SerializedName("data")
    Data mData;

    /**
     * Delegates to the nested Data, so mData must be present.
     */
    public String getTicketUrl() {
        return mData.getTicketUrl();
    }


    static class Data {

        @SerializedName("ticketUrl")
        String mTicketUrl;

        public String getTicketUrl() {
            return mTicketUrl;
        }
    }

}
