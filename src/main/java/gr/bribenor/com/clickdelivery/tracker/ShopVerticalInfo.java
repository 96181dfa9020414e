/*
 * Describes a shop through a screen type, the shop's id and name, an event origin and a vertical
 * type, all set in the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopVerticalInfo {
  private String mScreenType;
  private Long shopId;
  private String eventOrigin;
  private String verticalType;
  private String shopName;

  /**
   * Four String parameters and a Long come in an order that differs from the getters: screenType
   * is first and shopName is last. Swapped Strings still compile, so check argument positions at
   * each call.
   */
  public ShopVerticalInfo(String screenType, Long shopId, String eventOrigin, String verticalType,
      String shopName) {
    this.mScreenType = screenType;
    this.shopId = shopId;
    this.eventOrigin = eventOrigin;
    this.verticalType = verticalType;
    this.shopName = shopName;
  }

  public String getEventOrigin() {
    return eventOrigin;
  }

  public String getScreenType() {
    return mScreenType;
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
