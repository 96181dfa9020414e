/*
 * Models a menu category and its items. Gson fills the fields from the JSON keys in
 * @SerializedName, and the $$Parcelable wrappers read and set them directly. Category getters
 * return the stored lists as they are, so callers see, and can change, the same list. Item adds
 * derived answers: grocery tags mapped to ProductTag, a maximum quantity where 0 means no limit,
 * and whether the item qualifies for quick add.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.product.ProductTag;

import java.util.ArrayList;
import java.util.List;

public class MenuCategory {

    /**
     * hasAlcohols looks for this exact string among the category tags, so the match is case
     * sensitive.
     */
    public static final String TAG_ALCOHOLS = "alcohol";
    @SerializedName("tags")
    List<String> mTags;
    @SerializedName("icon")
    String mImage;
    @SerializedName("items")
    List<Item> mItems;
    @SerializedName("code")
    String mCode;
    @SerializedName("name")
    String mName;
    @SerializedName("description")
    String mDescription;
    @SerializedName("slug")
    String slug;
    @SerializedName("order")
    int mOrder;

    public String getCode() {
        return mCode;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImage() {
        return mImage;
    }

    public List<Item> getItems() {
        return mItems;
    }

    public String getName() {
        return mName;
    }

    public int getOrder() {
        return mOrder;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Null when the JSON had no tags key and none was parcelled.
     */
    public List<String> getTags() {
        return mTags;
    }

    /**
     * Safe on a null tag list: a category with no tags reports false rather than throwing.
     */
    public boolean hasAlcohols() {
        return mTags != null && mTags.contains(TAG_ALCOHOLS);
    }

    public void setCode(String code) {
        this.mCode = code;
    }

    public void setImage(String image) {
        this.mImage = image;
    }

    public void setItems(List<Item> items) {
        this.mItems = items;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public static class Item {
        @Expose
        @SerializedName("price")
        double mPrice;
        /**
         * Item has a no-argument constructor, so Gson runs these initializers. A JSON object
         * without the key leaves this false and mAllowComments true.
         */
        @Expose
        @SerializedName("need_server_calculation")
        boolean mNeedsServerCalculation = false;
        @Expose
        @SerializedName("tags")
        List<String> mTags;
        @Expose
        @SerializedName("quick_add")
        boolean mIsQuickAdd;
        @Expose
        @SerializedName("size_info")
        String mSizeInfo;
        @Expose
        @SerializedName("id")
        long mId;
        @Expose
        @SerializedName("allow_comments")
        boolean mAllowComments = true;
        @Expose
        @SerializedName("description")
        String mDescription;
        @Expose
        @SerializedName("order")
        int mOrder;
        @Expose
        @SerializedName("has_variations")
        boolean mHasVariations;
        @Expose
        @SerializedName("badge")
        Badge badge;
        @Expose
        @SerializedName("full_price")
        double mPriceWithoutDiscount;
        @Expose
        @SerializedName("image")
        String mImage;
        @Expose
        @SerializedName("code")
        String mCode;
        @Expose
        @SerializedName("name")
        String mName;
        @Expose
        @SerializedName("max_item_count")
        int maxQuantity;
        @Expose
        @SerializedName("metric_unit_description")
        String mMetricDescription;
        @Expose
        @SerializedName("shortage")
        boolean mInShortage;

        /**
         * Non-null marks the item as popular, which also rules it out for quick add.
         */
        PopularItem mPopularItem;

        public boolean allowComments() {
            return mAllowComments;
        }

        public Badge getBadge() {
            return badge;
        }

        public String getCode() {
            return mCode;
        }

        public String getDescription() {
            return mDescription;
        }

        /**
         * A null mTags gives an empty list. Unknown tags are skipped, and duplicates are kept in tag
         * order.
         */
        public List<ProductTag> getGroceriesTags() {
            List<ProductTag> groceryTags = new ArrayList<>();
            if (mTags == null)
                return groceryTags;
            // A null entry in mTags would throw here, because equals is called on the tag itself.
            for (String s : mTags) {
                if (s.equals(ProductTag.BIO.getValue())) {
                    groceryTags.add(ProductTag.BIO);
                } else if (s.equals(ProductTag.GLUTEN_FREE.getValue())) {
                    groceryTags.add(ProductTag.GLUTEN_FREE);
                } else if (s.equals(ProductTag.WEIGH.getValue())) {
                    groceryTags.add(ProductTag.WEIGH);
                }
            }
            return groceryTags;
        }

        public long getId() {
            return mId;
        }

        public String getImage() {
            return mImage;
        }

        public int getMaxQuantity() {
            // A 0, which is also what an omitted JSON key leaves, means no limit. It is replaced
            // by Integer.MAX_VALUE and kept in the field, so later parcels carry MAX_VALUE instead
            // of 0.
            if (maxQuantity == 0) {
                maxQuantity = Integer.MAX_VALUE;
            }
            return maxQuantity;
        }

        public String getMetricDescription() {
            return mMetricDescription;
        }

        public String getName() {
            return mName;
        }

        public int getOrder() {
            return mOrder;
        }

        public PopularItem getPopularItem() {
            return mPopularItem;
        }

        public double getPrice() {
            return mPrice;
        }

        public double getPriceWithoutDiscount() {
            return mPriceWithoutDiscount;
        }

        public String getSizeInfo() {
            return mSizeInfo;
        }

        public List<String> getTags() {
            return mTags;
        }

        public boolean hasVariations() {
            return mHasVariations;
        }

        public boolean isInShortage() {
            return mInShortage;
        }

        /**
         * Based only on whether PopularItem data is attached.
         */
        public boolean isPopularItem() {
            return mPopularItem != null;
        }

        public boolean isQuickAddItem() {
            // All three conditions must hold. For example, mIsQuickAdd true with a PopularItem
            // attached gives false, as does mIsQuickAdd true with mNeedsServerCalculation true.
            return mIsQuickAdd && !mNeedsServerCalculation && !isPopularItem();
        }

        public boolean needsServerCalculation() {
            return mNeedsServerCalculation;
        }


        public void setBadge(Badge badge) {
            this.badge = badge;
        }

        public void setMetricDescription(String metricDescription) {
            this.mMetricDescription = metricDescription;
        }

        public void setPopularItem(PopularItem popularItem) {
            mPopularItem = popularItem;
        }

        public void setPriceWithoutDiscount(double priceWithoutDiscount) {
            this.mPriceWithoutDiscount = priceWithoutDiscount;
        }

        public void setSizeInfo(String sizeInfo) {
            this.mSizeInfo = sizeInfo;
        }
    }
}
