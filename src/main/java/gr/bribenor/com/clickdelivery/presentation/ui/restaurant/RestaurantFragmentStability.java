/*
 * Holds one public constant and no other state or behaviour.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant;

public class RestaurantFragmentStability {
    public static final int $stable = 0;
}
