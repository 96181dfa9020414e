/*
 * Request body naming the screen the app is on, with optional coordinates, restaurant id, slug,
 * cart and order id, mapped to JSON keys by Gson. Callers start with newBuilder and a screen and
 * chain setters, while the package-level constructor lets the parcel wrapper recreate a request
 * from values already read. Fields left unset stay null.
 */
package gr.bribenor.com.clickdelivery.data.model.request;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.Cart;

public class NotificationRequest {

    @SerializedName("view")
    Screen mScreen;

    @SerializedName("latitude")
    Double mLatitude;

    @SerializedName("longitude")
    Double mLongitude;

    @SerializedName("restaurant_id")
    Long mRestaurantId;

    @SerializedName("slug")
    String mSlug;

    @SerializedName("cart")
    Cart mCart;

    @SerializedName("order_id")
    Long mOrderId;

    /**
     * Gson uses the SerializedName values, so RESTAURANT is sent as "shop_profile", while the
     * parcel wrapper stores name(), here "RESTAURANT".
     */
    public enum Screen {
        @SerializedName("home") HOME,
        @SerializedName("restaurant_listing") RESTAURANTS,
        @SerializedName("shop_profile") RESTAURANT,
        @SerializedName("checkout") CHECKOUT,
        @SerializedName("thankyou") THANKYOU,
    }

    public static final class Builder {

        private Screen mScreen;
        private Double mLatitude;
        private Double mLongitude;
        private Long mRestaurantId;
        private String mSlug;
        private Cart mCart;
        private Long mOrderId;

        private Builder(Screen mScreen) {
            this.mScreen = mScreen;
        }

        public Builder latitude(final Double latitude) {
            this.mLatitude = latitude;
            return this;
        }

        public Builder longitude(final Double longitude) {
            this.mLongitude = longitude;
            return this;
        }

        public Builder slug(final String slug) {
            this.mSlug = slug;
            return this;
        }

        public Builder restaurantId(final Long restaurantId) {
            this.mRestaurantId = restaurantId;
            return this;
        }

        /**
         * Takes a primitive long, so this setter cannot clear the order id; it stays null only
         * when the method is never called.
         */
        public Builder orderId(final long orderId) {
            this.mOrderId = orderId;
            return this;
        }

        public Builder cart(final Cart cart) {
            this.mCart = cart;
            return this;
        }

        /**
         * Each build copies the builder's current values into a new request, so one builder can
         * produce several requests that differ only in later setter calls.
         */
        public NotificationRequest build() {
            return new NotificationRequest(this);
        }

    }

    public static Builder newBuilder(final Screen screen) {
        return new Builder(screen);
    }

    private NotificationRequest(Builder builder) {
        this.mScreen = builder.mScreen;
        this.mLatitude = builder.mLatitude;
        this.mLongitude = builder.mLongitude;
        this.mRestaurantId = builder.mRestaurantId;
        this.mSlug = builder.mSlug;
        this.mCart = builder.mCart;
        this.mOrderId = builder.mOrderId;
    }

    NotificationRequest(Screen screen, Double latitude, Double longitude, Long restaurantId, String slug, Cart cart, Long orderId) {
        this.mScreen = screen;
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mRestaurantId = restaurantId;
        this.mSlug = slug;
        this.mCart = cart;
        this.mOrderId = orderId;
    }
}
