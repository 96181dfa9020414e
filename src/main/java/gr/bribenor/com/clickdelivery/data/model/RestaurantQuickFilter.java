/*
 * Describes one restaurant quick filter as loaded from JSON by Gson: display texts and images, a
 * priority, a filter query string and a type. The class has no setters; its fields are filled by
 * Gson or by the parcel reader in this package, and the getters return them as stored.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Representation of a restaurants' quick filter.
 */
public class RestaurantQuickFilter {

    /**
     * Gson maps the JSON values "restaurants" and "offers" onto these constants through their
     * SerializedName names.
     */
    public enum FilterType {
        @SerializedName("restaurants")
        RESTAURANTS, @SerializedName("offers")
        OFFERS
    }

    @SerializedName("description")
    String description;

    @SerializedName("image_square")
    String imageSquare;

    @SerializedName("filters_query")
    String mFilterQuery;

    @SerializedName("hero_image")
    String mHeroImage;

    @SerializedName("icon")
    String mIcon;

    @SerializedName("image")
    String mImage;

    @SerializedName("priority")
    int mPriority;

    @SerializedName("subtitle")
    String mSubtitle;

    @SerializedName("title")
    String mTitle;

    /**
     * Defaults to RESTAURANTS when filter_type is absent from the JSON, because Gson leaves
     * unmatched fields at their initial value. An explicit JSON null still replaces it with null.
     */
    @SerializedName("filter_type")
    FilterType mType = FilterType.RESTAURANTS;

    public String getDescription() {
        return description;
    }

    public String getFilterQuery() {
        return mFilterQuery;
    }

    public String getHeroImage() {
        return mHeroImage;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getImage() {
        return mImage;
    }

    public String getImageSquare() {
        return imageSquare;
    }

    public int getPriority() {
        return mPriority;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public FilterType getType() {
        return mType;
    }

}
