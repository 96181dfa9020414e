/*
 * Gson response whose JSON "data" object is mapped straight onto an OrderStatus, which
 * getOrderStatus returns unchanged.
 */
package gr.bribenor.com.clickdelivery.data.model.response;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.OrderStatus;

public class OrderStatusResponse extends BasicResponse {

    /**
     * @return Order status object
     */
    public OrderStatus getOrderStatus() {
        return mOrderStatus;
    }

    @SerializedName("data")
    OrderStatus mOrderStatus;
}
