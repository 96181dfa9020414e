/*
 * Holds one tier of an offer as parsed from JSON with Gson: its items, the offer line number, a
 * title and a quantity. All values are exposed only through getters.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OfferTier {

    @Expose
    @SerializedName("items")
    ArrayList<Item> mItems;

    @Expose
    @SerializedName("offer_line")
    long mOfferLine;

    @Expose
    @SerializedName("title")
    String mTitle;

    @Expose
    @SerializedName("quantity")
    int mQuantity;

    public ArrayList<Item> getItems()
    {
        return mItems;
    }

    public long getOfferLine()
    {
        return mOfferLine;
    }

    public int getQuantity()
    {
        return mQuantity;
    }

    public String getTitle()
    {
        return mTitle;
    }

    /**
     * Each item carries only a code and a name, read from the JSON keys code and name.
     */
    public static class Item
    {
        @Expose
        @SerializedName("code")
        String mCode;

        @Expose
        @SerializedName("name")
        String mName;

        public String getCode()
        {
            return mCode;
        }

        public String getName()
        {
            return mName;
        }
    }
}
