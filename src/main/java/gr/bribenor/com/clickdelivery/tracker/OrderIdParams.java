/*
 * Wraps a single order id, which may be null because it is a boxed Long.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderIdParams {
  private final Long orderId;

  public OrderIdParams(Long orderId) {
    this.orderId = orderId;
  }

  public Long getOrderId() {
    return orderId;
  }
}
