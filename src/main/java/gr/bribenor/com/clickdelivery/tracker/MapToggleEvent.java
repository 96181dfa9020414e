package gr.bribenor.com.clickdelivery.tracker;

/**
 * Posted when the order-tracking map is switched between its 2D and 3D modes. Missing from the
 * tree; written from its one caller (AcceptedOrderInteractor).
 */
public class MapToggleEvent {
  private Long shopId;
  private String shopName;
  private String mapType;
  private String pageType;
  private long orderId;

  public MapToggleEvent(Long shopId, String shopName, String mapType, String pageType, long orderId) {
    this.shopId = shopId;
    this.shopName = shopName;
    this.mapType = mapType;
    this.pageType = pageType;
    this.orderId = orderId;
  }
}
