/*
 * Gson response model in which the JSON "data" value is the address array itself rather than an
 * object wrapping it; status and error fields come from BasicResponse.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.Address;

import java.util.ArrayList;

public class AddressListResponse extends BasicResponse {

    @SerializedName("data")
    protected ArrayList<Address> mAddresses;

    public AddressListResponse() {
    }

    public ArrayList<Address> getAddresses() {
        // Returns null when the response carried no "data" value, since the field is then left
        // unset.
        return mAddresses;
    }

}
