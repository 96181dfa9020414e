/*
 * Holds screen and vertical type, a user id and an order id for one event.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class UserOrderParams {

  private final String screenType;
  private final String verticalType;
  private final String userId;
  private final Long orderId;

  /**
   * userId is a String while orderId is a Long. Each is stored unchecked and may be null.
   */
  public UserOrderParams(String screenType, String verticalType, String userId, Long orderId) {
    this.screenType = screenType;
    this.verticalType = verticalType;
    this.userId = userId;
    this.orderId = orderId;
  }

  public Long getOrderId() {
    return orderId;
  }

  public String getScreenType() {
    return screenType;
  }

  public String getUserId() {
    return userId;
  }

  public String getVerticalType() {
    return verticalType;
  }

}
