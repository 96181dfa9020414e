/*
 * Mutable pair of a restaurant and its offer. The constructor takes the restaurant first, both
 * values can be replaced through setters, and nothing here checks either for null.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant;

import gr.bribenor.com.clickdelivery.data.model.Restaurant;
import gr.bribenor.com.clickdelivery.data.model.RestaurantOffer;

public class RestaurantAndOffer {
    public static final int $stable = 8;
    private RestaurantOffer offer;
    private Restaurant restaurant;

    public RestaurantAndOffer(Restaurant restaurant, RestaurantOffer offer) {
        this.restaurant = restaurant;
        this.offer = offer;
    }

    public final RestaurantOffer getOffer() {
        return offer;
    }

    public final Restaurant getRestaurant() {
        return restaurant;
    }

    public final void setOffer(RestaurantOffer offer) {
        this.offer = offer;
    }

    public final void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }
}
