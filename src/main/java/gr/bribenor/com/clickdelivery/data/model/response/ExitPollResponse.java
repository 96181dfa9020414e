/*
 * Gson model whose "data" object maps to a single ExitPoll, returned by getExitPoll together with
 * the status and error fields inherited from BasicResponse.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.ExitPoll;

public class ExitPollResponse extends BasicResponse {

    @SerializedName("data")
    ExitPoll mExitPoll;

    public ExitPoll getExitPoll() {
        return mExitPoll;
    }


}
