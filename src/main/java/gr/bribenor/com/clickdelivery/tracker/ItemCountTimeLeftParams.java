/*
 * Holds screen and vertical type, shop id and name, seconds left, order id and item count for one
 * event, all fixed at construction.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ItemCountTimeLeftParams {

  private final String screenType;
  private final String verticalType;
  private final Long shopId;
  private final String shopName;
  private final Long timeLeftSec;
  private final Long orderId;
  private final int totalItems;

  /**
   * timeLeftSec comes before orderId here, in the opposite order from OrderTimeLeftParams. Both
   * are Long, so swapped arguments compile silently. totalItems is a primitive int and cannot be
   * null, while the Long and String fields can.
   */
  public ItemCountTimeLeftParams(String screenType, String verticalType, Long shopId,
                                 String shopName, Long timeLeftSec, Long orderId, int totalItems) {
    this.screenType = screenType;
    this.verticalType = verticalType;
    this.shopId = shopId;
    this.shopName = shopName;
    this.timeLeftSec = timeLeftSec;
    this.orderId = orderId;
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
