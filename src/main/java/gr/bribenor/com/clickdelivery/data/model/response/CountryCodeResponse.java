/*
 * Gson model for a response whose "data" object wraps a "countries" array, with status and error
 * fields inherited from BasicResponse.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.Country;

import java.util.List;

public class CountryCodeResponse extends BasicResponse {

    @SerializedName("data")
    Data mData;

    /**
     * Reads through the nested Data, so mData must have been set.
     */
    public List<Country> getCountryCode() {
        return mData.mCountryList;
    }

    static class Data {

        @SerializedName("countries")
        List<Country> mCountryList;
    }
}
