/*
 * Menu item model filled from JSON by Gson through its SerializedName keys and carried across
 * parcels by MenuItem$$Parcelable, which reads and sets its package-private fields directly. Most
 * getters return fields as stored. A few derive values: raw tag strings become ProductTag
 * constants, a missing or zero limit becomes unlimited, shortage falls back to availability, and
 * the options of all tiers form a code-to-name map.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.data.model.product.BaseProductModel;
import app.product.ProductTag;
import gr.bribenor.com.clickdelivery.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MenuItem extends BaseProductModel {

    /**
     * Initialised to true, so an item built without this value allows comments.
     */
    @SerializedName("allow_comments")
    boolean mAllowComments = true;

    @SerializedName("category_code")
    String mCategoryCode;
    @SerializedName("code")
    String mCode;
    @SerializedName("description")
    String mDescription;
    @SerializedName("price")
    double mPrice;
    @SerializedName("name")
    String mName;
    @SerializedName("personalized_options")
    List<String> mPersonalizedMaterials;
    @SerializedName("need_server_calculation")
    boolean mNeedServerCalculation;
    @SerializedName("pickup_only")
    boolean mIsPickupOnly;

    @SerializedName("max_item_count")
    Integer maxQuantity;
    @SerializedName("tags")
    List<String> mTags;
    @SerializedName("is_available")
    Boolean available;
    @SerializedName("full_price")
    Double priceWithoutDiscount;
    @SerializedName("view")
    String view;

    @SerializedName("tiers")
    List<MenuItemTier> mTiers;

    @SerializedName("has_variations")
    Boolean hasVariations;

    @SerializedName("food_labelling")
    FoodLabelling moreInfoUrl;

    @SerializedName("shortage")
    Boolean inShortage;

    public boolean allowComments() {
        return mAllowComments;
    }

    public String getCategoryCode() {
        return mCategoryCode;
    }

    public String getCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Compares each raw tag with the values of BIO, GLUTEN_FREE and WEIGH and keeps the matches in
     * input order; unmatched strings are dropped. A null tag list yields an empty list rather than
     * null.
     */
    public List<ProductTag> getGroceriesTags() {
        List<ProductTag> tags = new ArrayList<>();
        if (mTags == null)
            return tags;
        for (String stringTag : mTags) {
            if (stringTag.equals(ProductTag.BIO.getValue())) {
                tags.add(ProductTag.BIO);
            } else if (stringTag.equals(ProductTag.GLUTEN_FREE.getValue())) {
                tags.add(ProductTag.GLUTEN_FREE);
            } else if (stringTag.equals(ProductTag.WEIGH.getValue())) {
                tags.add(ProductTag.WEIGH);
            }
        }
        return tags;
    }

    public Boolean getHasVariations() {
        return hasVariations;
    }

    /**
     * True only when view equals exactly "menu_item:hide_options"; a null or different view gives
     * false.
     */
    public Boolean getHideUnAvailableTiers() {
        return view != null && view.equals("menu_item:hide_options");
    }

    /**
     * For example, a stored 0 or null returns Integer.MAX_VALUE, while a stored 3 returns 3.
     */
    public Integer getMaxQuantity() {
        // A missing or zero limit means unlimited
        if (maxQuantity == null || maxQuantity == 0)
            return Integer.MAX_VALUE;

        return maxQuantity;
    }

    /**
     * Returns the food labelling HTML, or null when the item has no food labelling.
     */
    public String getMoreInfoUrl() {
        if (moreInfoUrl != null)
            return moreInfoUrl.getHtml();
        return null;
    }

    public String getName() {
        return mName;
    }

    public List<String> getPersonalizedMaterials() {
        return mPersonalizedMaterials;
    }

    public double getPrice() {
        return mPrice;
    }

    public Double getPriceWithoutDiscount() {
        return priceWithoutDiscount;
    }

    public List<String> getTags() {
        return mTags;
    }

    public List<MenuItemTier> getTiers() {
        return mTiers;
    }

    public boolean hasPersonalizedMaterials() {
        return !AppUtils.isEmpty(mPersonalizedMaterials);
    }

    /**
     * Both a null and an empty tier list count as having no tiers.
     */
    public boolean hasTiers() {
        return this.mTiers != null && !this.mTiers.isEmpty();
    }

    public boolean isPickupOnly() {
        return mIsPickupOnly;
    }

    /**
     * Each tier's options are flattened into one stream and collected by toMap. A code appearing
     * in two tiers keeps the name of the option emitted last.
     */
    public Observable<Map<String, String>> materialNames() {
        // Maps every option code of every tier to its name
        return Observable.from(mTiers)
                .flatMap(tier -> Observable.from(tier.getOptions()))
                .toMap(MenuItemTierOption::getCode,
                        MenuItemTierOption::getName);
    }

    public boolean needsServerCalculation() {
        return mNeedServerCalculation;
    }

    /**
     * For example, with inShortage null and available false the result is true. With both null it
     * is false. Once inShortage is set, its value wins whatever available holds.
     */
    public boolean isInShortage() {
        // Without an explicit shortage flag, an unavailable item counts as in shortage
        return inShortage == null && available != null ?  !available : (inShortage == null ? false : inShortage);
    }

    /**
     * The primitive argument is boxed, so after this call available is never null and drives
     * isInShortage whenever inShortage is null.
     */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setMaxQuantity(Integer maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public void setPriceWithoutDiscount(Double priceWithoutDiscount) {
        this.priceWithoutDiscount = priceWithoutDiscount;
    }

    public void setTiers(List<MenuItemTier> mTiers) {
        this.mTiers = mTiers;
    }
}
