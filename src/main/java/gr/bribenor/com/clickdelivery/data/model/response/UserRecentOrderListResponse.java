/*
 * Carries the recent orders that Gson reads from the JSON "data" array; getRecentOrders returns
 * that list as it is, or null when it was absent.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.UserRecentOrder;

import java.util.List;

public class UserRecentOrderListResponse extends BasicResponse {
    @SerializedName("data")
    List<UserRecentOrder> mRecentOrders;

    public List<UserRecentOrder> getRecentOrders() {
        return mRecentOrders;
    }
}
