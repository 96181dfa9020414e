/*
 * Pairs a list of CartProduct with the event origin string it came with. Both fields are final,
 * but the list is the caller's own reference and is not copied, so its contents can still change.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.CartProduct;

import java.util.List;

public class CartProductsOriginInfo {
  private final String eventOrigin;
  private final List<CartProduct> cartProducts;

  public CartProductsOriginInfo(String eventOrigin, List<CartProduct> cartProducts) {
    this.eventOrigin = eventOrigin;
    this.cartProducts = cartProducts;
  }

  public List<CartProduct> getCartProducts() {
    return cartProducts;
  }

  public String getEventOrigin() {
    return eventOrigin;
  }
}
