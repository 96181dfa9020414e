/*
 * Holds one primitive long restaurant id set by the constructor.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class RestaurantEvent {

    private long mRestaurantId;

    /**
     * Because the parameter is primitive, passing a null Long throws NullPointerException on
     * unboxing at this call.
     */
    public RestaurantEvent(long restaurantId) {
        this.mRestaurantId = restaurantId;
    }

    public long getRestaurantId() {
        return mRestaurantId;
    }
}
