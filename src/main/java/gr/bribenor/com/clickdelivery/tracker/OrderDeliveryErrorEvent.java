/*
 * Bundles seven values in final fields set by the constructor: a name, order and shop ids, a shop
 * name, a vertical type, a delivery method and an error message.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderDeliveryErrorEvent {

    private final String name;
    private final Long orderId;
    private final Long shopId;
    private final String shopName;
    private final String verticalType;
    private final String deliveryMethod;
    private final String errorMessage;

    /**
     * Five of the seven parameters are Strings, so the order name, orderId, shopId, shopName,
     * verticalType, deliveryMethod, errorMessage must be followed exactly; swapped Strings or
     * Longs compile.
     */
    public OrderDeliveryErrorEvent(String name, Long orderId, Long shopId, String shopName, String verticalType,
                                   String deliveryMethod, String errorMessage) {
        this.name = name;
        this.orderId = orderId;
        this.shopId = shopId;
        this.shopName = shopName;
        this.verticalType = verticalType;
        this.deliveryMethod = deliveryMethod;
        this.errorMessage = errorMessage;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * name is a separate String from errorMessage; nothing here derives one from the other.
     */
    public String getName() {
        return name;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
