/*
 * Gson model filling the order list from JSON "data"; other response fields come from
 * BasicResponse.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.UserOrder;

import java.util.List;

public class UserOrderListResponse extends BasicResponse {

    @SerializedName("data")
    List<UserOrder> mOrders;

    public UserOrderListResponse() {
    }

    public List<UserOrder> getOrders() {
        return mOrders;
    }

}
