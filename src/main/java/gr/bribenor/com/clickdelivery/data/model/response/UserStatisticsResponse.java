/*
 * Carries the user statistics that Gson reads from the JSON "data" object; getUserStatistics
 * returns it as it is, or null when it was absent.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.UserStatistics;

public class UserStatisticsResponse extends BasicResponse {
    @SerializedName("data")
    UserStatistics mUserStatistics;

    public UserStatistics getUserStatistics() {
        return mUserStatistics;
    }
}
