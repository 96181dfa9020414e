package gr.bribenor.com.clickdelivery.tracker;

/**
 * Posted when a shop is added to the favourites (thank-you sheet, shop profile); FirebaseEventTracker
 * reads the shop id and name. Missing from the tree; written from those callers.
 */
public class AddToFavoritesEvent {
  private long shopId;
  private String shopName;

  public AddToFavoritesEvent(long shopId, String shopName) {
    this.shopId = shopId;
    this.shopName = shopName;
  }

  public long getShopId() {
    return shopId;
  }

  public String getShopName() {
    return shopName;
  }
}
