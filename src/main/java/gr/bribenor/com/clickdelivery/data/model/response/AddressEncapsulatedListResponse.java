/*
 * Gson response model in which the JSON "data" object wraps the address list; the status and error
 * fields come from BasicResponse.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.Address;

import java.util.ArrayList;

public class AddressEncapsulatedListResponse extends BasicResponse {

    @SerializedName("data")
    Data mData;

    public AddressEncapsulatedListResponse() {
    }

    public ArrayList<Address> getAddresses() {
        // Throws NullPointerException when the response had no "data" object, because mData is
        // read without a null check.
        return mData.mAddresses;
    }

    static class Data {

        @SerializedName("addresses")
        ArrayList<Address> mAddresses;

    }
}
