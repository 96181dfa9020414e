package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.CartProduct;

import java.util.List;

public class PopularCartProductParams {
  private CartProduct mCartProduct;
  private boolean mIsPopular;
  private long mShopId;
  private String mShopName;
  private List<String> mTags;

  /**
   * @param cartProduct A product model.
   * @param isPopular Flag indicating if the cart product is popular.
   * @param shopName The name of the product's shop.
   * @param shopId The id of the product's shop.
   * @param tags A list of tags.
   */
  public PopularCartProductParams(CartProduct cartProduct, boolean isPopular,
                                  String shopName, long shopId, List<String> tags) {
    // The tags list is stored by reference, so later changes made by the caller show through
    // getTags.
    mCartProduct = cartProduct;
    mIsPopular = isPopular;
    mShopName = shopName;
    mShopId = shopId;
    mTags = tags;
  }

  public CartProduct getCartProduct() {
    return mCartProduct;
  }

  /**
   * Reads from the stored product on each call and throws NullPointerException if that product was
   * null.
   */
  public String getFlowOrigin(){
    return mCartProduct.getFlowOrigin();
  }

  public long getShopId() {
    return mShopId;
  }

  public String getShopName() {
    return mShopName;
  }

  public List<String> getTags() {
    return mTags;
  }

  public boolean isPopular() {
    return mIsPopular;
  }
}
