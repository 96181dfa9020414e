/*
 * Holds the reply to a PayPal ticket request. getTicketUrl reads the ticketUrl value from the
 * nested data object, which must be present in the response.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

public class PayPalTicketURLResponse extends BasicResponse {

    @SerializedName("data")
    Data mData;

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
