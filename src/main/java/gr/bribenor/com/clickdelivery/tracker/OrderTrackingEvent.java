/*
 * Holds a snapshot of an order's tracking state: shop and order identity, a timestamp string, an
 * origin, a DomainShopInfoViewEnum vertical type, an OrderTrackingStatus, a state string, a
 * TimeEstimation and three Boolean flags. The constructor assigns all twelve fields and the
 * getters only return them. The fields are not final, but nothing in the class reassigns them.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.DomainShopInfoViewEnum;
import com.bribenor.domain.model.models_from_main_project.TimeEstimation;

import order.tracking2.OrderTrackingStatus;

public class OrderTrackingEvent {

    private Long shopId;
    private String shopName;
    private Long orderId;
    /**
     * The timestamp is kept as a String; no parsing or format check happens here.
     */
    private String userTimeStamp;
    private String eventOrigin;
    private DomainShopInfoViewEnum verticalType;
    private OrderTrackingStatus orderTrackingStatus;
    /**
     * isDelayed, deliveryProvider and hasMessages are Boolean wrappers, so each may hold null as
     * well as true or false.
     */
    private Boolean isDelayed;
    private String state;
    private Boolean deliveryProvider;
    private TimeEstimation timeEstimation;
    private Boolean hasMessages;


    /**
     * There are twelve positional parameters, with runs of same-typed neighbours (Long, String,
     * Long, String, String), so a swapped argument compiles; the three Boolean flags can likewise
     * be swapped without a type error.
     */
    public OrderTrackingEvent(Long shopId, String shopName, Long orderId, String userTimeStamp, String eventOrigin, DomainShopInfoViewEnum verticalType, OrderTrackingStatus orderTrackingStatus, Boolean isDelayed, String state, Boolean deliveryProvider, TimeEstimation timeEstimation, Boolean hasMessages) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.orderId = orderId;
        this.userTimeStamp = userTimeStamp;
        this.eventOrigin = eventOrigin;
        this.verticalType = verticalType;
        this.orderTrackingStatus = orderTrackingStatus;
        this.isDelayed = isDelayed;
        this.state = state;
        this.deliveryProvider = deliveryProvider;
        this.timeEstimation = timeEstimation;
        this.hasMessages = hasMessages;
    }

    public Boolean getDeliveryProvider() {
        return deliveryProvider;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public Long getOrderId() {
        return orderId;
    }

    public OrderTrackingStatus getOrderTrackingStatus() {
        return orderTrackingStatus;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getState() {
        return state;
    }

    public TimeEstimation getTimeEstimation() {
        return timeEstimation;
    }

    public String getUserTimeStamp() {
        return userTimeStamp;
    }

    public DomainShopInfoViewEnum getVerticalType() {
        return verticalType;
    }

    public Boolean hasMessages() {
        return hasMessages;
    }

    /**
     * Returns the wrapper as stored; a caller that writes if (event.isDelayed()) gets a
     * NullPointerException from unboxing when null was passed in.
     */
    public Boolean isDelayed() {
        return isDelayed;
    }
}
