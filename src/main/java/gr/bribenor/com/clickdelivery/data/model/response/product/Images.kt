/*
 * Holds five nullable strings that Gson fills from the JSON keys in each annotation; all default
 * to null, so Images() builds an empty instance.
 */
package gr.bribenor.com.clickdelivery.data.model.response.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Images(
    @SerializedName("original") @Expose val original: String? = null,
    @SerializedName("menu_item") @Expose val menuItem: String? = null,
    @SerializedName("popular_item") @Expose val popularItem: String? = null,
    @SerializedName("banner_item") @Expose val bannerItem: String? = null,
    @SerializedName("featured_item") @Expose val featuredItem: String? = null) : Serializable
