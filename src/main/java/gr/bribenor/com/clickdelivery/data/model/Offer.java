/*
 * Holds one offer as parsed from JSON with Gson. Every field is marked Expose and mapped by
 * SerializedName. Only the transport methods have a setter.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Offer
{
    @Expose
    @SerializedName("id")
    long mId;

    @Expose
    @SerializedName("title")
    String mTitle;

    @Expose
    @SerializedName("description")
    String mDescription;

    @Expose
    @SerializedName("price")
    double mPrice;

    @Expose
    @SerializedName("tiers")
    ArrayList<OfferTier> mTiers;

    /**
     * This field is filled from the JSON key mode, not a key named tag.
     */
    @Expose
    @SerializedName("mode")
    String mTag;

    @Expose
    @SerializedName("badge")
    Badge mBadge;

    /**
     * May be null when the key is absent; callers of getTransportMethods should allow for that.
     */
    @Expose
    @SerializedName("transport_methods")
    ArrayList<String> transportMethods;

    public Badge getBadge()
    {
        return mBadge;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public long getId()
    {
        return mId;
    }

    public double getPrice()
    {
        return mPrice;
    }

    public String getTag()
    {
        return mTag;
    }

    public ArrayList<OfferTier> getTiers()
    {
        return mTiers;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public ArrayList<String> getTransportMethods() {
        return transportMethods;
    }

    /**
     * The list is stored by reference, so later changes made by the caller show through this
     * offer.
     */
    public void setTransportMethods(ArrayList<String> transportMethods) {
        this.transportMethods = transportMethods;
    }
}
