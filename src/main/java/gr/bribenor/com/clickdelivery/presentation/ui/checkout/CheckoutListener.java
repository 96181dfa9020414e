/*
 * Callbacks for checkout address taps: the delivery address, or a take-away shop passed as a
 * ShopMapModel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.checkout;

import gr.bribenor.com.clickdelivery.data.mapper.cart.ShopMapModel;

public interface CheckoutListener {

    void onDeliveryAddressClicked();

    void onTakeAwayAddressClicked(ShopMapModel shopMapModel);
}
