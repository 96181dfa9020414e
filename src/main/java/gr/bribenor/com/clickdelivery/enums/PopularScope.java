/*
 * Lists three scopes, each mapped by Gson to a lowercase name: banner, popular, featured.
 */
package gr.bribenor.com.clickdelivery.enums;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public enum PopularScope {
    @Expose
    @SerializedName("banner")
    BANNER,
    @Expose
    @SerializedName("popular")
    POPULAR,
    @Expose
    @SerializedName("featured")
    FEATURED
}
