/*
 * Wraps one restaurant id as a primitive long, so it cannot be null.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class RestaurantIdEvent {

    private long mRestaurantId;

    public RestaurantIdEvent(long restaurantId) {
        mRestaurantId = restaurantId;
    }

    public long getRestaurantId() {
        return mRestaurantId;
    }
}
