/*
 * Records whether comments are visible for a shop id. Both fields are primitives, so neither can
 * be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ShopCommentsVisibility {
  private long shopId;
  private boolean visible;

  public ShopCommentsVisibility(long shopId, boolean visible) {
    this.shopId = shopId;
    this.visible = visible;
  }

  public boolean areCommentsVisible() {
    return visible;
  }

  public long getShopId() {
    return shopId;
  }
}
