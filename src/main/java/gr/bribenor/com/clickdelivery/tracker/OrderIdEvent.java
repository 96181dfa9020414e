/*
 * Wraps one order id as a boxed Long, so the id may be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderIdEvent {
    private final Long orderId;

    public OrderIdEvent(Long orderId) {
        this.orderId = orderId;
    }

    public Long getOrderId() {
        return orderId;
    }
}
