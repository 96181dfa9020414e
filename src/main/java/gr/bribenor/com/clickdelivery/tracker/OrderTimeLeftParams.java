/*
 * Holds screen and vertical type, shop id and name, order id, seconds left and item count for one
 * event. Every field is final and set once in the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class OrderTimeLeftParams {

  private final String screenType;
  private final String verticalType;
  private final Long shopId;
  private final String shopName;
  private final Long orderId;
  private final Long timeLeftSec;
  private final int totalItems;

  /**
   * orderId comes before timeLeftSec here, the reverse of ItemCountTimeLeftParams. Both are Long,
   * so a swap compiles without error. totalItems is a primitive int and so always has a value.
   */
  public OrderTimeLeftParams(String screenType, String verticalType, Long shopId, String shopName,
                             Long orderId, Long timeLeftSec, int totalItems) {
    this.screenType = screenType;
    this.verticalType = verticalType;
    this.shopId = shopId;
    this.shopName = shopName;
    this.orderId = orderId;
    this.timeLeftSec = timeLeftSec;
    this.totalItems = totalItems;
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

  public Long getTimeLeftSec() {
    return timeLeftSec;
  }

  public int getTotalItems() {
    return totalItems;
  }

  public String getVerticalType() {
    return verticalType;
  }
}
