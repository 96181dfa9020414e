/*
 * Wraps a single nullable Long order id in a final field that one getter returns.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderIdEvent2 {

    private final Long orderId;

    public OrderIdEvent2(Long orderId) {
        this.orderId = orderId;
    }

    public Long getOrderId() {
        return orderId;
    }
}
