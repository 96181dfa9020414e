/*
 * Ties one CartProduct to the shop it belongs to, by the shop's name and id.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.CartProduct;

public class CartProductShopData {
  private CartProduct mCartProduct;
  private String mShopName;
  /**
   * The id is a primitive long, so it is never null, and an unset id would show as zero.
   */
  private long mShopId;

  public CartProductShopData(CartProduct product, String shopName, long shopId) {
    this.mCartProduct = product;
    this.mShopName = shopName;
    this.mShopId = shopId;
  }

  public CartProduct getCartProduct() {
    return mCartProduct;
  }

  public long getShopId() {
    return mShopId;
  }

  public String getShopName() {
    return mShopName;
  }
}
