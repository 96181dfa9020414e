/*
 * Holds the parameters for loading a restaurant: an id or a slug, plus an optional location, an
 * optional business slug and two optional flags. Callers start with newBuilder, by id or by slug,
 * set optional values on the builder and call build. The all-fields constructor is used by the
 * Parcelable wrapper in this package when reading from a Parcel.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.restaurant.request;

public class RestaurantRequestData {
    /**
     * The slug stays null, so a builder made this way carries only the id; the slug overload below
     * does the reverse.
     */
    public static RestaurantRequestDataBuilder newBuilder(Long id) {
        return new RestaurantRequestDataBuilder(id, null);
    }

    public static RestaurantRequestDataBuilder newBuilder(String slug) {
        return new RestaurantRequestDataBuilder(null, slug);
    }

    /**
     * Package-private, so RestaurantRequestData$$Parcelable in the same package can read them
     * directly.
     */
    Long mId;
    String mSlug;
    String mLatitude;
    String mLongitude;
    String mBusinessSlug;
    Boolean mIsChainModel;
    Boolean mLoadUserOrders;

    private RestaurantRequestData(RestaurantRequestDataBuilder builder) {
        this.mId = builder.id;
        this.mSlug = builder.slug;
        this.mLatitude = builder.latitude;
        this.mLongitude = builder.longitude;
        this.mBusinessSlug = builder.businessSlug;
        this.mIsChainModel = builder.isChainModel;
        this.mLoadUserOrders = builder.loadUserOrders;
    }

    RestaurantRequestData(Long mId, String mSlug, String mLatitude, String mLongitude,
                          String mBusinessSlug, Boolean mIsChainModel,
                          Boolean mLoadUserOrders) {
        this.mId = mId;
        this.mSlug = mSlug;
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        this.mBusinessSlug = mBusinessSlug;
        this.mIsChainModel = mIsChainModel;
        this.mLoadUserOrders = mLoadUserOrders;
    }

    public static class RestaurantRequestDataBuilder {

        private String latitude = null;
        private String longitude = null;
        private String businessSlug = null;
        private Boolean isChainModel = null;
        /**
         * Starts as false, unlike the other optional values. An object built here therefore always
         * has a non-null mLoadUserOrders, while mIsChainModel stays null unless isChainModel is
         * called.
         */
        private Boolean loadUserOrders = false;
        private Long id;
        private String slug;

        RestaurantRequestDataBuilder(Long id, String slug) {
            this.id = id;
            this.slug = slug;
        }

        public RestaurantRequestData build() {
            return new RestaurantRequestData(this);
        }

        public RestaurantRequestDataBuilder businessSlug(String businessSlug) {
            this.businessSlug = businessSlug;
            return this;
        }

        public RestaurantRequestDataBuilder isChainModel(boolean isChainModel) {
            this.isChainModel = isChainModel;
            return this;
        }

        public RestaurantRequestDataBuilder loadUserOrders(boolean loadUserOrders) {
            this.loadUserOrders = loadUserOrders;
            return this;
        }

        /**
         * Latitude and longitude are kept as strings and are always set together.
         */
        public RestaurantRequestDataBuilder location(String latitude, String longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
            return this;
        }
    }
}
