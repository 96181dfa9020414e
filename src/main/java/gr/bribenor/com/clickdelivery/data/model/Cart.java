/*
 * Holds an order cart: session, restaurant and address ids, products, coupons, discounts, amount,
 * payment details, delivery option, location, csr and order attributes. Gson maps the fields to
 * the JSON names in their SerializedName annotations, and the Parcel wrappers in this package read
 * and write the fields directly. A cart is made either through Builder, which takes a single
 * coupon and discount and reduces a SelectedTransportMethod to its option, or through the
 * protected all-fields constructor that the Parcel reader uses. Coupons and discounts are kept as
 * lists but exposed as single values: the getters return the first entry, and the setters replace
 * the list's contents with one entry.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

import com.bribenor.domain.model.models_from_main_project.CsrType;
import gr.bribenor.com.clickdelivery.data.model.response.DeliveryMethodOption;
import gr.bribenor.com.clickdelivery.data.model.response.SelectedTransportMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields are package-private and accessed directly by Cart$$Parcelable. Renaming one or narrowing
 * its access breaks that wrapper, and a new field must be added to both its write and its read at
 * the same position.
 */
public class Cart {

    /**
     * The JSON name here differs from the field name; Gson uses only the annotation value.
     */
    @SerializedName("user_id")
    String mSessionId;

    @SerializedName("restaurant_id")
    long mRestaurantId;

    @SerializedName("address_id")
    long mAddressId;

    @SerializedName("created")
    String mCreated;

    @SerializedName("products")
    List<CartProduct> mProducts;

    @SerializedName("amount")
    double mAmount;

    @SerializedName("payment_method")
    PaymentMethod mPaymentMethod;

    @SerializedName("payment_token")
    String mPaymentToken;

    @SerializedName("transport_method")
    DeliveryMethodOption transportMethod;

    @SerializedName("coordinates")
    Coordinates mCoordinates;

    @SerializedName("csr")
    Csr mCsr;

    @SerializedName("attributes")
    List<String> orderAttributes;

    @SerializedName("coupons")
    List<String> mCoupons;

    /**
     * The list is serialized under the singular name "discount".
     */
    @SerializedName("discount")
    List<String> mDiscounts;

    public static Builder newBuilder() {
        return new Builder();
    }

    public long getAddressId() {
        return mAddressId;
    }

    public double getAmount() {
        return mAmount;
    }

    public Coordinates getCoordinates() {
        return mCoordinates;
    }

    public String getCoupon() {
        // Only the first coupon is returned; any further entries are ignored, and a null or empty
        // list gives null.
        return mCoupons != null && !mCoupons.isEmpty() ? mCoupons.get(0) : null;
    }

    public String getCreated() {
        return mCreated;
    }

    public Csr getCsr() {
        return mCsr;
    }

    public String getDiscount() {
        // Same rule as getCoupon: the first discount, or null when the list is null or empty.
        return mDiscounts != null && !mDiscounts.isEmpty() ? mDiscounts.get(0) : null;
    }

    public PaymentMethod getPaymentMethod() {
        return mPaymentMethod;
    }

    public String getPaymentToken() {
        return mPaymentToken;
    }

    public List<CartProduct> getProducts() {
        return mProducts;
    }

    public long getRestaurantId() {
        return mRestaurantId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public DeliveryMethodOption getTransportMethod() {
        return transportMethod;
    }

    public void setAddressId(long pAddressId) {
        mAddressId = pAddressId;
    }

    public void setAmount(double pAmount) {
        mAmount = pAmount;
    }

    public void setCoordinates(Coordinates pCoordinates) {
        mCoordinates = pCoordinates;
    }

    // Keeps only a single coupon in the list.
    public void setCoupon(String pCouponCode) {
        // The existing list is emptied in place rather than replaced, so every holder of that same
        // list object sees the change. A null code still becomes one null entry, which getCoupon
        // then returns as null.
        if (mCoupons == null) {
            mCoupons = new ArrayList<>();
        } else {
            mCoupons.clear();
        }

        mCoupons.add(pCouponCode);
    }

    public void setCreated(String pCreationDate) {
        mCreated = pCreationDate;
    }

    public void setCsr(Csr pCsr) {
        mCsr = pCsr;
    }

    // Keeps only a single discount in the list.
    public void setDiscount(String pDiscount) {
        // Same in-place reset as setCoupon, so the list always ends up holding exactly one
        // element.
        if (mDiscounts == null) {
            mDiscounts = new ArrayList<>();
        } else {
            mDiscounts.clear();
        }

        mDiscounts.add(pDiscount);
    }

    public void setPaymentMethod(PaymentMethod pPaymentMethod) {
        mPaymentMethod = pPaymentMethod;
    }

    public void setPaymentToken(String pPaymentToken) {
        mPaymentToken = pPaymentToken;
    }

    public void setProducts(List<CartProduct> pProducts) {
        mProducts = pProducts;
    }

    public void setRestaurantId(long pRestaurantId) {
        mRestaurantId = pRestaurantId;
    }

    public void setSessionId(String pSessionId) {
        mSessionId = pSessionId;
    }

    public void setTransportMethod(DeliveryMethodOption pTransportMethod) {
        transportMethod = pTransportMethod;
    }

    /**
     * Takes every value exactly as given, so the coupon and discount lists may be null or hold any
     * number of entries, unlike carts built with Builder.
     */
    protected Cart(String sessionId, long restaurantId, long addressId, String created, List<CartProduct> products, List<String> couponCodes, List<String> discounts, double amount, PaymentMethod paymentMethod, String paymentToken, DeliveryMethodOption transportMethod, Coordinates coordinates, Csr csr, List<String> orderAttributes) {
        this.mSessionId = sessionId;
        this.mRestaurantId = restaurantId;
        this.mAddressId = addressId;
        this.mCreated = created;
        this.mProducts = products;
        this.mCoupons = couponCodes;
        this.mDiscounts = discounts;
        this.mAmount = amount;
        this.mPaymentMethod = paymentMethod;
        this.mPaymentToken = paymentToken;
        this.transportMethod = transportMethod;
        this.mCoordinates = coordinates;
        this.mCsr = csr;
        this.orderAttributes = orderAttributes;
    }

    public enum PaymentMethod {

        @SerializedName("cash")
        CASH,
        @SerializedName("creditcard")
        CREDIT_CARD,
        @SerializedName("piraeus.creditcard")
        PIRAEUS_CREDIT_CARD,
        @SerializedName("paypal")
        PAYPAL,
        @SerializedName("paypal.vault")
        PAYPAL_VAULT;

        /**
         * The returned strings match the SerializedName values of the constants. CASH reaches the
         * default branch, so a constant added later without its own case would also yield "cash".
         */
        public String getKey() {
            switch (this) {
                case CREDIT_CARD:
                    return "creditcard";
                case PIRAEUS_CREDIT_CARD:
                    return "piraeus.creditcard";
                case PAYPAL:
                    return "paypal";
                case PAYPAL_VAULT:
                    return "paypal.vault";
                default:
                    return "cash";
            }
        }

        /**
         * Groups the five constants into three payment types, with both card constants giving
         * CREDIT_CARD and both PayPal constants giving PAYPAL. The final null is reached only by a
         * constant that has no case here.
         */
        public PaymentType getPaymentType() {
            switch (this) {
                case CREDIT_CARD:
                case PIRAEUS_CREDIT_CARD:
                    return PaymentType.CREDIT_CARD;
                case PAYPAL:
                case PAYPAL_VAULT:
                    return PaymentType.PAYPAL;
                case CASH:
                    return PaymentType.CASH;
            }
            return null;
        }
    }

    /**
     * The constructor is package-private, so code outside this package gets instances only through
     * Builder.coordinates or from a Parcel.
     */
    public static final class Coordinates {

        @SerializedName("latitude")
        double mLatitude;

        @SerializedName("longitude")
        double mLongitude;

        Coordinates(double pLatitude, double pLongitude) {
            mLatitude = pLatitude;
            mLongitude = pLongitude;
        }

        public double getLatitude() {
            return mLatitude;
        }

        public double getLongitude() {
            return mLongitude;
        }
    }

    public static class Csr {

        @SerializedName("id")
        String mId;

        @SerializedName("amount")
        Double mAmount;

        @SerializedName("type")
        CsrType mType;

        public Csr(String id, Double amount, CsrType type) {
            this.mId = id;
            this.mAmount = amount;
            this.mType = type;
        }

        public Double getAmount() {
            // An absent amount reads as 0.0, so callers cannot tell a missing amount from zero;
            // the raw nullable value is what gets parceled.
            return mAmount == null ? 0.0 : mAmount;
        }

        public String getId() {
            return mId;
        }

        public CsrType getType() {
            return mType;
        }
    }

    /**
     * setCoupon and setDiscount are always called here, so a built cart always has one-entry
     * coupon and discount lists. When the builder had no coupon or discount, that single entry is
     * null.
     */
    private Cart(Builder builder) {
        mSessionId = builder.mSessionId;
        mRestaurantId = builder.mRestaurantId;
        mAddressId = builder.mAddressId;
        mCreated = builder.mCreated;
        mProducts = builder.mProducts;
        setCoupon(builder.mCoupon);
        setDiscount(builder.mDiscount);
        mAmount = builder.mAmount;
        mPaymentMethod = builder.mPaymentMethod;
        mPaymentToken =  builder.mPaymentToken;
        transportMethod = builder.transportMethod;
        mCoordinates = builder.mCoordinates;
        mCsr = builder.mCsr;
        orderAttributes = builder.orderAttributes;
    }



    /**
     * Each setter returns this for chaining, and fields left unset stay null or 0. The constructor
     * is private, so builders come only from newBuilder.
     */
    public static final class Builder {
        private String mSessionId;
        private long mRestaurantId;
        private long mAddressId;
        private String mCreated;
        private List<CartProduct> mProducts;
        private String mCoupon;
        private String mDiscount;
        private double mAmount;
        private PaymentMethod mPaymentMethod;
        private String mPaymentToken;
        private DeliveryMethodOption transportMethod;
        private Coordinates mCoordinates;
        private Csr mCsr;
        private List<String> orderAttributes;

        private Builder() {
        }

        public Builder sessionId(String val) {
            mSessionId = val;
            return this;
        }

        public Builder restaurantId(long val) {
            mRestaurantId = val;
            return this;
        }

        public Builder addressId(long val) {
            mAddressId = val;
            return this;
        }

        public Builder created(String val) {
            mCreated = val;
            return this;
        }

        public Builder products(List<CartProduct> val) {
            mProducts = val;
            return this;
        }

        public Builder coupon(String val) {
            mCoupon = val;
            return this;
        }

        public Builder discount(String val) {
            mDiscount = val;
            return this;
        }

        public Builder amount(double val) {
            mAmount = val;
            return this;
        }

        public Builder paymentMethod(PaymentMethod val) {
            mPaymentMethod = val;
            return this;
        }

        public Builder paymentToken(String val) {
            mPaymentToken = val;
            return this;
        }

        /**
         * A null selection is ignored and keeps any option set earlier rather than clearing it;
         * otherwise only the selection's option is kept.
         */
        public Builder transportMethod(SelectedTransportMethod val) {
            if (val != null) {
                transportMethod = val.getOption();
            }
            return this;
        }

        /**
         * A new Coordinates is created from the two values, since its constructor is not public
         * outside the package.
         */
        public Builder coordinates(double pLatitude, double pLongitude) {
            mCoordinates = new Coordinates(pLatitude, pLongitude);
            return this;
        }

        public Builder csr(Csr val) {
            mCsr = val;
            return this;
        }

        public Builder orderAttributes(List<String> val) {
            orderAttributes = val;
            return this;
        }

        /**
         * Values are copied into a new Cart, but the products and orderAttributes lists are
         * assigned by reference, so the builder and the cart share the same list objects.
         */
        public Cart build() {
            return new Cart(this);
        }
    }
}
