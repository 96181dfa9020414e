/*
 * Holds one product line from reorder data, mapped from JSON by Gson under the SerializedName
 * keys. It adds comment, name, price, total, quantity, offer and materials fields to the inherited
 * product data. All fields are boxed or reference types and may be null, and the plain getters
 * return them as stored.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.product.BaseProductModel;

import java.util.List;

/**
 * Product returned in reorder information.
 */
public class ReorderProduct extends BaseProductModel {

    @SerializedName("comment")
    String mComment;

    @SerializedName("is_valid")
    Boolean mIsValid;

    @SerializedName("materials")
    List<String> mMaterials;

    @SerializedName("name")
    String mName;

    @SerializedName("offer")
    Long mOffer;

    @SerializedName("offer_bundle")
    Integer mOfferBundle;

    @SerializedName("offer_id")
    Long mOfferId;

    @SerializedName("price")
    Double mPrice;

    @SerializedName("product_id")
    String mProductId;

    @SerializedName("quantity")
    Integer mQuantity;

    @SerializedName("total")
    Double mTotal;


    public String getComment() {
        return mComment;
    }

    public List<String> getMaterials() {
        return mMaterials;
    }

    public String getName() {
        return mName;
    }

    public Long getOffer() {
        return mOffer;
    }

    public Integer getOfferBundle() {
        return mOfferBundle;
    }

    public Long getOfferId() {
        return mOfferId;
    }

    public Double getPrice() {
        return mPrice;
    }

    public String getProductId() {
        return mProductId;
    }

    public Integer getQuantity() {
        return mQuantity;
    }

    public Double getTotal() {
        return mTotal;
    }

    /**
     * Returns false for both a missing list and an empty one, so after a true result callers can
     * iterate without a null check.
     */
    public boolean hasMaterials() {
        return mMaterials != null && !mMaterials.isEmpty();
    }

    /**
     * A missing is_valid value counts as false rather than null.
     */
    public Boolean isValid() {
        return mIsValid != null ? mIsValid : false;
    }
}
