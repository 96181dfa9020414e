/*
 * Pairs an order's details with the source that triggered the event, and exposes that source only
 * as its string value.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.model.OrderInfo;

public class OrderEventParams {

    private final OrderInfo orderInfo;
    private final TrackingSource eventOrigin;

    public OrderEventParams(OrderInfo orderInfo, TrackingSource eventOrigin) {
        this.orderInfo = orderInfo;
        this.eventOrigin = eventOrigin;
    }

    /**
     * Reads the value field of the stored source, so a null source passed to the constructor
     * throws NullPointerException here, not at construction.
     */
    public String getEventOrigin() {
        return eventOrigin.value;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }
}
