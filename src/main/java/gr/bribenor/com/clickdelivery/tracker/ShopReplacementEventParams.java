/*
 * Holds screen and vertical type, shop id and name, seconds left, order id and the chosen
 * replacement option for one event.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopReplacementEventParams {

  private final String screenType;
  private final String verticalType;
  private final Long shopId;
  private final String shopName;
  private final Long timeLeftSec;
  private final Long orderId;
  private final String replacementOption;

  /**
   * timeLeftSec comes before orderId, and both are Long, so a swap compiles silently.
   * replacementOption comes last. Every value may be null because all are reference types.
   */
  public ShopReplacementEventParams(String screenType, String verticalType, Long shopId,
                                    String shopName, Long timeLeftSec, Long orderId, String replacementOption) {
    this.screenType = screenType;
    this.verticalType = verticalType;
    this.shopId = shopId;
    this.shopName = shopName;
    this.timeLeftSec = timeLeftSec;
    this.orderId = orderId;
    this.replacementOption = replacementOption;
  }

  public Long getOrderId() {
    return orderId;
  }

  public String getReplacementOption() {
    return replacementOption;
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

  public String getVerticalType() {
    return verticalType;
  }
}
