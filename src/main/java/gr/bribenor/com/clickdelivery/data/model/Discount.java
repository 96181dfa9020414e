/*
 * Describes a discount that Gson fills from JSON: id, title, description, type, amount, exclusion
 * strings, mode, minimum order value and logo. Every field carries @Expose, so the fields are also
 * kept when Gson is set to handle only exposed fields.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Discount {

    public static enum DiscountMode {
        @Expose
        @SerializedName("none")
        NONE,
        @Expose
        @SerializedName("auto")
        AUTO,
        @Expose
        @SerializedName("pickup")
        PICKUP,
        @Expose
        @SerializedName("manual")
        MANUAL,
        @Expose
        @SerializedName("business_discounts")
        BUSINESS
    }

    @SerializedName("id")
    @Expose
    long mId;

    @SerializedName("title")
    @Expose
    String mTitle;

    @SerializedName("description")
    @Expose
    String mDescription;

    @SerializedName("type")
    @Expose
    String mType;

    @SerializedName("amount")
    @Expose
    double mAmount;

    @SerializedName("exclusions")
    @Expose
    ArrayList<String> mExclusions;

    @SerializedName("mode")
    @Expose
    DiscountMode mMode;

    @SerializedName("minimum_order_value")
    @Expose
    double mMinimumOrderValue;

    @SerializedName("logo")
    @Expose
    String mLogo;

    /**
     * Mode starts as BUSINESS. Exclusions, minimum order value and logo keep their default values
     * until they are set directly.
     */
    public Discount(long id, String title, String description, String type, double amount) {
        mId = id;
        mTitle = title;
        mDescription = description;
        mType = type;
        mMode = DiscountMode.BUSINESS;
        mAmount = amount;
    }

    public double getAmount() {
        return mAmount;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Returns the list as held, which may be null.
     */
    public ArrayList<String> getExclusions() {
        return mExclusions;
    }

    public long getId() {
        return mId;
    }

    public String getLogo() {
        return mLogo;
    }

    public double getMinimumOrderValue() {
        return mMinimumOrderValue;
    }

    /**
     * A missing mode reads as NONE, so this getter never returns null.
     */
    public DiscountMode getMode() {
        return mMode != null ? mMode : DiscountMode.NONE;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }
}
