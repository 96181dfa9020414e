/*
 * Holds screen and vertical type, shop id and name, and order id for one shop order event.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopOrderEventParams {

  private final String screenType;
  private final String verticalType;
  private final Long shopId;
  private final String shopName;
  private final Long orderId;

  /**
   * Every field is final and stored unchecked. shopId and orderId are both Long, so a swap between
   * them compiles without error.
   */
  public ShopOrderEventParams(String screenType, String verticalType, Long shopId, String shopName, Long orderId) {
    this.screenType = screenType;
    this.verticalType = verticalType;
    this.shopId = shopId;
    this.shopName = shopName;
    this.orderId = orderId;
  }

  public Long getOrderId() {
    return orderId;
  }

  public String getScreenType() {
    return screenType;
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
