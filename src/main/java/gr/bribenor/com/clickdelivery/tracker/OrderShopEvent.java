/*
 * Links a page type string to an order id and a shop id.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderShopEvent {
    private final String pageType;
    /**
     * Primitive long ids cannot be null; passing a null Long to the constructor throws
     * NullPointerException on unboxing.
     */
    private final long orderId;
    private final long shopId;

    public OrderShopEvent(String pageType, long orderId, long shopId) {
        this.pageType = pageType;
        this.orderId = orderId;
        this.shopId = shopId;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getPageType() {
        return pageType;
    }

    public long getShopId() {
        return shopId;
    }
}
