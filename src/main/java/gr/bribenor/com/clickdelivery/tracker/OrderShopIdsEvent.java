/*
 * Pairs an order id with a shop id, both primitive longs.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderShopIdsEvent {
    private final long shopId;
    private final long orderId;

    /**
     * Takes orderId first and shopId second, the reverse of the field order.
     */
    public OrderShopIdsEvent(long orderId, long shopId) {
        this.shopId = shopId;
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }

    public long getShopId() {
        return shopId;
    }
}
