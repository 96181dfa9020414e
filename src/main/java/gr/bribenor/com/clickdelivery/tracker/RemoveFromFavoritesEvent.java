package gr.bribenor.com.clickdelivery.tracker;

/**
 * Posted when a shop is removed from the favourites (shop profile); FirebaseEventTracker reads the
 * shop id and name. Missing from the tree; written from its callers, as AddToFavoritesEvent.
 */
public class RemoveFromFavoritesEvent {
  private long shopId;
  private String shopName;

  public RemoveFromFavoritesEvent(long shopId, String shopName) {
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
