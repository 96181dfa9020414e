/*
 * Holds a past order in the form needed to place it again. Gson fills it from JSON keys named by
 * @SerializedName, while one local flag, mIsFromHome, is set by callers through setIsFromHome. The
 * fields are package-private so Reorder$$Parcelable can copy them directly, including the raw
 * payment method. Only getPaymentMethod alters what it returns: it maps a missing method to CASH
 * and the PIRAEUS_CREDIT_CARD constant to CREDIT_CARD.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Reorder {

    @SerializedName("address_id")
    long mAddressId;
    @SerializedName("amount")
    double mAmount;
    /**
     * Null when the JSON lacks the key. getCoupons passes the null through unchanged.
     */
    @SerializedName("coupons")
    List<String> mCoupons;
    @SerializedName("created")
    long mCreatedTime;
    @SerializedName("delivery_type")
    String mDeliveryType;
    @SerializedName("discount")
    List<String> mDiscount;
    /**
     * The raw value is kept as read, including null or PIRAEUS_CREDIT_CARD. Only the getter
     * substitutes another constant.
     */
    @SerializedName("payment_method")
    Cart.PaymentMethod mPaymentMethod;
    @SerializedName("payment_token")
    String mPaymentToken;
    /**
     * May be null or empty. hasProducts covers both cases.
     */
    @SerializedName("products")
    List<ReorderProduct> mProducts;
    @SerializedName("restaurant_id")
    long mRestaurantId;
    @SerializedName("user_id")
    long mUserId;

    @Expose(serialize = false, deserialize = false)
    boolean mIsFromHome = false;

    public long getAddressId() {
        return mAddressId;
    }

    public double getAmount() {
        return mAmount;
    }

    public List<String> getCoupons() {
        return mCoupons;
    }

    public long getCreatedTime() {
        return mCreatedTime;
    }

    public String getDeliveryType() {
        return mDeliveryType;
    }

    public List<String> getDiscount() {
        return mDiscount;
    }

    /**
     * Example: a stored PIRAEUS_CREDIT_CARD returns CREDIT_CARD, a stored null returns CASH, and
     * any other constant is returned as stored. Parcels still write the raw field, so the
     * substitution happens again on each call.
     */
    public Cart.PaymentMethod getPaymentMethod() {
        if (mPaymentMethod != null && mPaymentMethod == Cart.PaymentMethod.PIRAEUS_CREDIT_CARD) {
            return Cart.PaymentMethod.CREDIT_CARD;
        } else if (mPaymentMethod == null) {
            return Cart.PaymentMethod.CASH;
        } else {
            return mPaymentMethod;
        }
    }

    public String getPaymentToken() {
        return mPaymentToken;
    }

    public List<ReorderProduct> getProducts() {
        return mProducts;
    }

    public long getRestaurantId() {
        return mRestaurantId;
    }

    public long getUserId() {
        return mUserId;
    }

    /**
     * False for both a null and an empty list, so callers can skip a separate null check before
     * using the products.
     */
    public boolean hasProducts() {
        return mProducts != null && !mProducts.isEmpty();
    }

    public boolean isFromHome() {
        return mIsFromHome;
    }

    public void setIsFromHome(boolean isFromHome) {
        mIsFromHome = isFromHome;
    }
}
