/*
 * Contract that Hilt_RestaurantFragment.inject casts its component to when filling a
 * RestaurantFragment.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant;

public interface RestaurantFragmentComponent {
    void injectRestaurantFragment(RestaurantFragment restaurantFragment);
}
