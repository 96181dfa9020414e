/*
 * Declares the component hook that performs field injection on a ShopRatingsFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.rating;

public interface ShopRatingsInjector {
    void injectShopRatingsFragment(ShopRatingsFragment shopRatingsFragment);
}
