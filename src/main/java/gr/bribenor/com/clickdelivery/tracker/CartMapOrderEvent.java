/*
 * Groups a cart model, an order id and the kind of order source into one object that is read back
 * through getters.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel;

public class CartMapOrderEvent {

  private Long orderId;
  private CartMapModel cartMapModel;
  private OrderSourceType type;

  /**
   * Each argument is stored without checks, so any of the three may be null, including the source
   * kind, which is either REAL or APP.
   */
  public CartMapOrderEvent(CartMapModel cartMapModel, Long orderId, OrderSourceType type) {
    this.cartMapModel = cartMapModel;
    this.orderId = orderId;
    this.type = type;
  }

  public CartMapModel getCartMapModel() {
    return cartMapModel;
  }

  public Long getOrderId() {
    return orderId;
  }

  public OrderSourceType getType() {
    return type;
  }

  public enum OrderSourceType {
    REAL,
    APP
  }
}
