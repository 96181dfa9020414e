/*
 * Wraps one CartMapModel in a final field so it can be handed on as a single object, and the
 * reference cannot be replaced after construction.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel;

public class CartMapHolder {
  private final CartMapModel cartMapModel;

  public CartMapHolder(CartMapModel cartMapModel) {
    this.cartMapModel = cartMapModel;
  }

  public CartMapModel getCartMapModel() {
    return cartMapModel;
  }
}
