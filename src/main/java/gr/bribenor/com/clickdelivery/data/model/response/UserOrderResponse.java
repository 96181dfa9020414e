/*
 * Gson model whose JSON "data" object becomes the single order returned by getOrder.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.UserOrder;

public class UserOrderResponse extends BasicResponse {

    @SerializedName("data")
    UserOrder mOrder;

    public UserOrderResponse() {
    }

    public UserOrder getOrder() {
        return mOrder;
    }

}
