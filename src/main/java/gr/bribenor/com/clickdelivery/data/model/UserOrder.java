/*
 * Models a user order read from JSON. Gson maps each field from the key named in @SerializedName,
 * and @Expose marks the fields that a Gson instance configured to require it will read and write.
 * Nested static classes hold the restaurant, csr, delivery address, ordered products and transport
 * method. Fields are package-private so that the Parcelable wrappers in the same package read and
 * write them directly. Getters add a few derived answers: tracking visibility from trackingState,
 * zero fallbacks for a missing tip or csr amount, and the shop type from the restaurant's tags.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.common.orders.model.Orderable;
import gr.bribenor.com.clickdelivery.data.domain.ShopType;
import gr.bribenor.com.clickdelivery.data.model.product.BaseProductModel;
import gr.bribenor.com.clickdelivery.data.model.response.validate.Bags;

import java.util.Date;
import java.util.List;

public class UserOrder implements Orderable {

    public enum TrackingState {

        @SerializedName("RECEIVED")
        RECEIVED,
        @SerializedName("IN_PROGRESS")
        IN_PROGRESS,
        @SerializedName("PREPARING")
        PREPARING,
        @SerializedName("READY_FOR_DELIVERY")
        READY_FOR_DELIVERY,
        @SerializedName("PICKED_UP")
        PICKED_UP,
        @SerializedName("ARRIVING_SOON")
        ARRIVING_SOON,
        @SerializedName("DELIVERED")
        DELIVERED,
        @SerializedName("CANCELLED")
        CANCELLED
    }

    /**
     * Primitive fields such as this one stay 0 or false when the JSON key is missing, while the
     * boxed Integer, Double and Boolean fields stay null instead.
     */
    @Expose
    @SerializedName("id")
    long mId;
    @Expose
    @SerializedName("price")
    double mPrice;
    /**
     * Nullable; the parcel wrapper writes a -1 marker when it is absent.
     */
    @Expose
    @SerializedName("joker_discount")
    Integer jokerDiscount;
    @Expose
    @SerializedName("restaurant")
    Restaurant mRestaurant;
    @Expose
    @SerializedName("csr")
    Csr mCsr;
    /**
     * Primitive booleans like this one read as false when the JSON omits them.
     */
    @Expose
    @SerializedName("is_open")
    boolean mIsOpen;
    @Expose
    @SerializedName("products")
    List<Product> mProducts;
    @Expose
    @SerializedName("delivery_address")
    Address mDeliveryAddress;
    @Expose
    @SerializedName("is_pickup")
    boolean mIsPickup;
    @Expose
    @SerializedName("rating")
    Rating mRating;
    @Expose
    @SerializedName("is_rated")
    boolean mIsRated;
    @Expose
    @SerializedName("is_favorite")
    boolean mIsFavorite;
    /**
     * Parsed by Gson into a Date, and carried in parcels through Java serialization.
     */
    @Expose
    @SerializedName("submission_date")
    Date mSubmissionDate;
    @Expose
    @SerializedName("can_be_rated")
    boolean mCanBeRated;
    /**
     * Nullable, and getDeliveryTime returns it as it is, so callers must handle null.
     */
    @Expose
    @SerializedName("delivery_time")
    Integer mDeliveryTime;
    /**
     * PaymentType and Bags are kept in parcels as their own Parcelables rather than through this
     * package's wrapper classes.
     */
    @Expose
    @SerializedName("payment_type")
    PaymentType mPaymentType;
    @Expose
    @SerializedName("bags")
    Bags mBags;
    @Expose
    @SerializedName("platform")
    String mPlatform;
    @Expose
    @SerializedName("is_own_delivery")
    boolean mOwnDelivery;
    @Expose
    @SerializedName("contact_phone")
    String mContactPhone;
    /**
     * Null when the JSON has no tracking_state; both tracking getters then return false.
     */
    @Expose
    @SerializedName("tracking_state")
    TrackingState trackingState;
    /**
     * May be null; getTip hides that by returning 0.0.
     */
    @Expose
    @SerializedName("tip")
    Double tip;

    @Expose
    @SerializedName("transport_method")
    TransportMethod transportMethod;

    public boolean canBeRated() {
        return mCanBeRated;
    }

    public Bags getBags() {
        return mBags;
    }

    public String getContactPhone() {
        return mContactPhone;
    }

    public Csr getCsr() {
        return mCsr;
    }

    public Address getDeliveryAddress() {
        return mDeliveryAddress;
    }

    public Integer getDeliveryTime() {
        return mDeliveryTime;
    }

    public long getId() {
        return mId;
    }

    public Integer getJokerDiscount() {
        return jokerDiscount;
    }

    public PaymentType getPaymentType() {
        return mPaymentType;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public double getPrice() {
        return mPrice;
    }

    public List<Product> getProducts() {
        return mProducts;
    }

    public Rating getRating() {
        return mRating;
    }

    public Restaurant getRestaurant() {
        return mRestaurant;
    }

    public Date getSubmissionDate() {
        return mSubmissionDate;
    }

    /**
     * A missing tip reads as 0.0, so the boxed return is not null in either branch and callers can
     * add it to the price without a check.
     */
    public Double getTip() {
        return tip == null ? 0.0 : tip;
    }

    public TransportMethod getTransportMethod() {
        return transportMethod;
    }

    /**
     * True only for a known state that is neither DELIVERED nor CANCELLED. PICKED_UP gives true,
     * while DELIVERED, CANCELLED and a null state give false.
     */
    public Boolean hasOrderTracking() {
        if (trackingState != null) {
            return trackingState != TrackingState.DELIVERED &&
                    trackingState != TrackingState.CANCELLED;
        }
        else {
            return false;
        }
    }

    /**
     * Like hasOrderTracking, but also true for DELIVERED; only CANCELLED and a null state give
     * false.
     */
    public Boolean hasOrderTrackingThankYou() {
        if (trackingState != null) {
            return trackingState != TrackingState.CANCELLED;
        }
        else {
            return false;
        }
    }

    public boolean isFavorite() {
        return mIsFavorite;
    }

    public boolean isOpen() {
        return mIsOpen;
    }
    public boolean isOwnDelivery() {
        return mOwnDelivery;
    }

    public boolean isPickup() {
        return mIsPickup;
    }

    public boolean isRated() {
        return mIsRated;
    }

    public void setFavorite(boolean isFavorite) {
        mIsFavorite = isFavorite;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setIsRated(boolean isRated) {
        mIsRated = isRated;
    }
    public void setJokerDiscount(Integer value) {
        jokerDiscount = value;
    }

    public void setOwnDelivery(boolean value) {
        mOwnDelivery = value;
    }

    /**
     * Returns the same list it stores, so the call can be used inline.
     */
    public List<Product> setProducts(List<Product> products) {
        mProducts = products;
        return products;
    }
    public void setRating(Rating rating) {
        mRating = rating;
    }

    public void setRestaurant(Restaurant restaurant) {
        mRestaurant = restaurant;
    }

    /**
     * Delivery address of the order. Both coordinates are boxed and may be null, and the parcel
     * wrapper marks each one with -1 or 1.
     */
    public static class Address {
        @Expose
        @SerializedName("area")
        String mArea;

        @Expose
        @SerializedName("city")
        String mCity;

        @Expose
        @SerializedName("floor")
        String mFloor;

        @Expose
        @SerializedName("id")
        String mId;

        @Expose
        @SerializedName("latitude")
        Double mLatitude;

        @Expose
        @SerializedName("longtitude")
        Double mLongtitude;

        @Expose
        @SerializedName("street")
        String mStreet;

        @Expose
        @SerializedName("zip")
        String mZip;

        public String getArea() {
            return mArea;
        }

        public String getCity() {
            return mCity;
        }

        public String getFloor() {
            return mFloor;
        }

        public String getId() {
            return mId;
        }

        public Double getLatitude() {
            return mLatitude;
        }

        public Double getLongtitude() {
            return mLongtitude;
        }

        public String getStreet() {
            return mStreet;
        }

        public String getZip() {
            return mZip;
        }
    }

    /**
     * getAmount turns a missing amount into 0.0; the other getters return their fields as stored.
     */
    public static class Csr {

        @Expose
        @SerializedName("amount")
        Double mAmount;
        @Expose
        @SerializedName("id")
        String mId;
        @Expose
        @SerializedName("title")
        String mTitle;
        @Expose
        @SerializedName("logo")
        String mLogo;

        /**
         * A null amount becomes 0.0, so this getter does not return null.
         */
        public Double getAmount() {
            return mAmount == null ? 0.0 : mAmount;
        }

        public String getId() {
            return mId;
        }

        public String getLogo() {
            return mLogo;
        }

        public String getTitle() {
            return mTitle;
        }
    }

    /**
     * A line of the order. Besides these fields it inherits BaseProductModel's, four of which the
     * parcel wrapper copies by reflection.
     */
    public static class Product extends BaseProductModel {

        @Expose
        @SerializedName("item_code")
        String mItemCode;
        /**
         * The three Boolean flags are boxed, so null means the key was absent rather than false.
         */
        @Expose
        @SerializedName("is_offer")
        Boolean mIsOffer;
        @Expose
        @SerializedName("offer_discount")
        Boolean offerDiscount;
        @Expose
        @SerializedName("unit_price") // This is the actual price (with or without discount).
        double mPrice;
        @Expose
        @SerializedName("full_price") // This is the price without discount.
        double mPriceWithoutDiscount;
        @Expose
        @SerializedName("quantity")
        int mQuantity;
        @Expose
        @SerializedName("name")
        String mName;
        @Expose
        @SerializedName("comment")
        String mComment;
        @Expose
        @SerializedName("in_shortage")
        Boolean mInShortage;
        /**
         * Nullable Integer, kept as null when the key is absent.
         */
        @Expose
        @SerializedName("offer_bundle")
        Integer offerBundle;
        @Expose
        @SerializedName("customisation")
        String mCustomisation;

        public String getComment() {
            return mComment;
        }

        public String getCustomisation() {
            return mCustomisation;
        }

        public Boolean getInShortage() {
            return mInShortage;
        }

        public Boolean getIsOffer() {
            return mIsOffer;
        }

        public String getItemCode() {
            return mItemCode;
        }

        public String getName() {
            return mName;
        }

        public Integer getOfferBundle() {
            return offerBundle;
        }

        public Boolean getOfferDiscount() {
            return offerDiscount;
        }

        public double getPrice() {
            return mPrice;
        }

        public double getPriceWithoutDiscount() {
            return mPriceWithoutDiscount;
        }

        public int getQuantity() {
            return mQuantity;
        }

        public void setComment(String comment) {
            mComment = comment;
        }

        public void setCustomisation(String customisation) {
            mCustomisation = customisation;
        }

        public void setInShortage(Boolean inShortage) {
            mInShortage = inShortage;
        }

        public void setIsOffer(Boolean isOffer) {
            mIsOffer = isOffer;
        }

        public void setItemCode(String itemCode) {
            mItemCode = itemCode;
        }

        public void setName(String name) {
            mName = name;
        }

        public void setOfferBundle(Integer offerBundle) {
            this.offerBundle = offerBundle;
        }

        public void setOfferDiscount(Boolean offerDiscount) {
            this.offerDiscount = offerDiscount;
        }

        public void setPrice(double price) {
            mPrice = price;
        }

        public void setPriceWithoutDiscount(double priceWithoutDiscount) {
            mPriceWithoutDiscount = priceWithoutDiscount;
        }

        public void setQuantity(int quantity) {
            mQuantity = quantity;
        }
    }

    /**
     * Restaurant summary inside an order; its tags decide getShopType.
     */
    public static class Restaurant {

        @Expose
        @SerializedName("address")
        String mAddress;
        @Expose
        @SerializedName("customer_care_phone")
        String mCustomerCarePhone;
        /**
         * Primitive long, so it is 0 when the JSON omits the id.
         */
        @Expose
        @SerializedName("id")
        long mId;
        @Expose
        @SerializedName("logo")
        String mLogo;
        @Expose
        @SerializedName("name")
        String mName;
        @Expose
        @SerializedName("phone")
        String mPhone;
        /**
         * May be null; getShopType treats a null list like a list without the catalog identifier.
         */
        @Expose
        @SerializedName("tags")
        List<String> mTags;
        @Expose
        @SerializedName("latitude")
        Double latitude;
        @Expose
        @SerializedName("longitude")
        Double longitude;
        @Expose
        @SerializedName("static_map_url")
        String staticMapUrl;

        public String getAddress() {
            return mAddress;
        }

        public String getCustomerCarePhone() {
            return mCustomerCarePhone;
        }

        public long getId() {
            return mId;
        }

        public Double getLatitude() {
            return latitude;
        }

        public String getLogo() {
            return mLogo;
        }

        public Double getLongitude() {
            return longitude;
        }

        public String getName() {
            return mName;
        }

        public String getPhone() {
            return mPhone;
        }

        /**
         * Returns CATALOG when the tags contain CATALOG's identifier string, and CATEGORIES
         * otherwise, including when the tags are null. Tags that lack that identifier give
         * CATEGORIES.
         */
        public ShopType getShopType() {
            return (mTags != null && mTags.contains(ShopType.CATALOG.getIdentifier())) ?
                    ShopType.CATALOG : ShopType.CATEGORIES;
        }

        public String getStaticMapUrl() {
            return staticMapUrl;
        }

        public List<String> getTags() {
            return mTags;
        }

        public void setAddress(String address) {
            mAddress = address;
        }

        public void setCustomerCarePhone(String customerCarePhone) {
            mCustomerCarePhone = customerCarePhone;
        }

        public void setId(long id) {
            mId = id;
        }

        public void setLogo(String logo) {
            mLogo = logo;
        }

        public void setName(String name) {
            mName = name;
        }

        public void setPhone(String phone) {
            mPhone = phone;
        }

        public void setStaticMapUrl(String staticMapUrl) {
            this.staticMapUrl = staticMapUrl;
        }
    }


    /**
     * Transport option attached to the order. visible and enabled are boxed, so null stays
     * distinct from false.
     */
    public static class TransportMethod {

        @Expose
        @SerializedName("visible")
        Boolean visible;

        @Expose
        @SerializedName("key")
        String key;

        @Expose
        @SerializedName("title")
        String title;

        @Expose
        @SerializedName("subtitle")
        String subtitle;

        @Expose
        @SerializedName("enabled")
        Boolean enabled;

        @Expose
        @SerializedName("value")
        String value;

        /**
         * Written to parcels by the Badge wrapper before any of the other fields.
         */
        @Expose
        @SerializedName("badge")
        Badge badge;

        public Badge getBadge() {
            return badge;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public String getKey() {
            return key;
        }

        public String getSubtitle() {
            return subtitle;
        }


        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public Boolean getVisible() {
            return visible;
        }

        public void setBadge(Badge badge) {
            this.badge = badge;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setVisible(Boolean visible) {
            this.visible = visible;
        }
    }


}
