/*
 * Contract that Hilt_ShopDetailsFragment.inject casts its component to when filling a
 * ShopDetailsFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.datails;

public interface ShopDetailsComponent {
    void injectShopDetailsFragment(ShopDetailsFragment shopDetailsFragment);
}
