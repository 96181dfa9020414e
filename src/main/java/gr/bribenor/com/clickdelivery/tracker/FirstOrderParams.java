package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel;

/**
 * orderId is a primitive long and always has a value, while daysSinceLastOrder is boxed and may be
 * null.
 */
public class FirstOrderParams {

  private Long daysSinceLastOrder;
  private boolean isFirstOrder;
  private long orderId;
  private CartMapModel mCartMapModel;

  /**
   * @param isFirstOrder A flag indicating whether the order is the first order of the user or not
   * @param orderId The id of the order
   * @param daysSinceLastOrder The number of days since the last order.
   */
  public FirstOrderParams(boolean isFirstOrder, long orderId, Long daysSinceLastOrder, CartMapModel cartMapModel) {
    this.isFirstOrder = isFirstOrder;
    this.orderId = orderId;
    // cartMapModel is kept by reference and may be null; nothing here checks it.
    this.mCartMapModel = cartMapModel;
    this.daysSinceLastOrder = daysSinceLastOrder;
  }

  public CartMapModel getCartMapModel() {
    return mCartMapModel;
  }

  public Long getDaysSinceLastOrder() {
    return daysSinceLastOrder;
  }

  public long getOrderId() {
    return orderId;
  }

  public boolean isFirstOrder() {
    return isFirstOrder;
  }
}
