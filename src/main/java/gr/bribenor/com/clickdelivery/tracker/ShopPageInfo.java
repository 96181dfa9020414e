/*
 * Carries a shop's id and name with a page type, all in final fields. The id is a boxed Long, so
 * it may be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopPageInfo {
  private final Long shopId;
  private final String shopName;
  private final String pageType;

  public ShopPageInfo(Long shopId, String shopName, String pageType) {
    this.shopId = shopId;
    this.shopName = shopName;
    this.pageType = pageType;
  }

  public String getPageType() {
    return pageType;
  }

  public Long getShopId() {
    return shopId;
  }

  public String getShopName() {
    return shopName;
  }
}
