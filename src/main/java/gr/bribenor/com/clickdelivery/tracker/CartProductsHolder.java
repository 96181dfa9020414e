/*
 * Wraps a list of CartProduct. The constructor keeps the caller's list reference, so later changes
 * to that list show through the getter.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.CartProduct;

import java.util.List;

public class CartProductsHolder {
  private List<CartProduct> mCartProducts;

  public CartProductsHolder(List<CartProduct> cartProducts) {
    this.mCartProducts = cartProducts;
  }

  public List<CartProduct> getCartProducts() {
    return mCartProducts;
  }
}
