/*
 * Gson-mapped model of a recent order. Its package-private fields are set by JSON names or
 * directly by the Parcelable classes in this package.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

public class UserRecentOrder {

    @SerializedName("id")
    long mOrderId;
    @SerializedName("restaurant")
    Restaurant mRestaurant;
    @SerializedName("status")
    OrderStatus.Status mStatus;

    public UserRecentOrder() {
    }

    public long getOrderId() {
        return mOrderId;
    }

    /**
     * Both restaurant getters read mRestaurant directly, so they need it to be set.
     */
    public long getRestaurantId() {
        return mRestaurant.getId();
    }

    public String getRestaurantName() {
        return mRestaurant.mName;
    }

    public OrderStatus.Status getStatus() {
        return mStatus;
    }

    /**
     * Compares by reference against a single enum constant; a null status gives false here and in
     * isCancelled.
     */
    public boolean isAccepted() {
        return mStatus == OrderStatus.Status.ACCEPTED;
    }

    public boolean isCancelled() {
        return mStatus == OrderStatus.Status.CANCELLED;
    }

    /**
     * Package-private nested type, reached from outside only through the getters of
     * UserRecentOrder.
     */
    static class Restaurant {

        @SerializedName("id")
        long mId;
        @SerializedName("name")
        String mName;

        Restaurant() {
        }

        public long getId() {
            return mId;
        }

    }

}
