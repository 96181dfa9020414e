/*
 * View contract whose one callback receives an updated CartViewState for the panel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.base;

import gr.bribenor.com.clickdelivery.presentation.views.restaurant.CartViewState;

public interface RestaurantBaseView {
    void updatePanelMapModel(CartViewState cartViewState);
}
