/*
 * Wraps a single CartMapModel, set by the constructor and returned by its getter; nothing else is
 * stored.
 */
package gr.bribenor.com.clickdelivery.tracker;

import gr.bribenor.com.clickdelivery.data.mapper.cart.CartMapModel;

public class CartMapEvent {
    private CartMapModel cartMapModel;

    public CartMapEvent(CartMapModel cartMapModel) {
        this.cartMapModel = cartMapModel;
    }

    public CartMapModel getCartMapModel() {
        return cartMapModel;
    }
}
