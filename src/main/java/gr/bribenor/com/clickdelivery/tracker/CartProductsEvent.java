/*
 * Carries an integer amount and a cart product list; the final field fixes which list is held, but
 * edits made to that list stay visible through getCartProducts.
 */
package gr.bribenor.com.clickdelivery.tracker;

import com.bribenor.domain.model.models_from_main_project.CartProduct;

import java.util.List;

public class CartProductsEvent {
    private final int amount;
    private final List<CartProduct> cartProducts;

    public CartProductsEvent(int amount, List<CartProduct> cartProducts) {
        this.amount = amount;
        this.cartProducts = cartProducts;
    }

    public int getAmount() {
        return amount;
    }

    public List<CartProduct> getCartProducts() {
        return cartProducts;
    }
}
