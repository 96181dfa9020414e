/*
 * Gson model of a popular entry with a url, a code and a list of PopularScope values, each field
 * marked @Expose.
 */
package gr.bribenor.com.clickdelivery.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import gr.bribenor.com.clickdelivery.enums.PopularScope;

import java.util.ArrayList;

public class PopularItem {

    @SerializedName("url") @Expose String mUrl;
    @SerializedName("code") @Expose String mCode;
    @SerializedName("scope") @Expose ArrayList<PopularScope> mPopularScope;

    public String getCode() {
        return mCode;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this item.
     */
    public ArrayList<PopularScope> getPopularScope() {
        return mPopularScope;
    }

    public String getUrl() {
        return mUrl;
    }

}
