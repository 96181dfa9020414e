/*
 * Holds a validated cart as Gson fills it from JSON: totals and costs as doubles, the bags, an
 * optional discount and the list of items. The SerializedName keys bind each field to its JSON
 * name, and the package-level fields let the parcel wrappers in this package read and write them
 * directly. Getters expose the values, and productsCost is the only field with a setter.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.response.validate.Bags;

import java.util.List;

public class ValidatedCart {

    @SerializedName("price")
    double mPrice;

    @SerializedName("price_without_discount")
    double mPriceWithoutDiscount;

    @SerializedName("bags")
    Bags mBags;

    @SerializedName("discount")
    Discount mDiscount;

    /**
     * Stays null when the JSON has no "items" key, and the parcel wrapper keeps that null apart
     * from an empty list.
     */
    @SerializedName("items")
    List<Item> mItems;

    @SerializedName("products_cost")
    double productsCost;

    @SerializedName("coupon_discount")
    double mCouponDiscount;

    @SerializedName("delivery_cost")
    double mDeliveryCost;

    @SerializedName("minimum_charge")
    double mMinimumCharge;

    public double getPrice() {
        return this.mPrice;
    }

    public double getPriceWithoutDiscount() {
        return this.mPriceWithoutDiscount;
    }

    public Bags getBags() {
        return this.mBags;
    }

    public Discount getDiscount() {
        return this.mDiscount;
    }

    public List<Item> getItems() {
        return this.mItems;
    }

    public double getProductsCost() {
        return productsCost;
    }

    public void setProductsCost(double productsCost) {
        this.productsCost = productsCost;
    }

    public double getCouponDiscount() {
        return mCouponDiscount;
    }

    public double getDeliveryCost() {
        return mDeliveryCost;
    }

    public double getMinimumCharge() {
        return mMinimumCharge;
    }

    /**
     * Package-private, so only code in this package can name the Discount type.
     */
    static class Discount {

        @SerializedName("price")
        double mPrice;

        @SerializedName("description")
        String mDescription;

        public double getPrice() {
            return this.mPrice;
        }

        public String getDescription() {
            return this.mDescription;
        }
    }

    public static class Item {

        @SerializedName("price")
        double mPrice;

        @SerializedName("description")
        String mDescription;

        @SerializedName("discount")
        double mDiscount;

        /**
         * Integer rather than int, so a missing or null quantity stays null instead of becoming 0.
         */
        @SerializedName("quantity")
        Integer mQuantity;

        @SerializedName("uuid")
        String uuid;

        @SerializedName("product_id")
        String mProductId;

        /**
         * Returns the same field as getPrice.
         */
        public double getmPrice() {
            return mPrice;
        }

        public String getDescription() {
            return mDescription;
        }

        public double getDiscount() {
            return mDiscount;
        }

        public double getPrice() {
            return mPrice;
        }

        public String getProductId() {
            return mProductId;
        }

        public Integer getQuantity() {
            return mQuantity;
        }

        public String getUuid() {
            return uuid;
        }
    }

}
