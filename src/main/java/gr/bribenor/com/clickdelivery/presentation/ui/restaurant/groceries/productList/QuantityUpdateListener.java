/*
 * Contract for passing an updated integer quantity to a listener.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.groceries.productList;

public interface QuantityUpdateListener {
    void onQuantityUpdate(int quantity);
}
