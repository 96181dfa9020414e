/*
 * Groups the optional image URLs of one item, one per display use, read from and written to JSON
 * through Gson.
 */
package app.domain.catalog

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every URL is nullable and defaults to null, and the class is Serializable, so it can travel
 * wherever Java serialization is needed.
 */
data class ImageUrls(
    @Expose @SerializedName("original") val original: String? = null,
    @Expose @SerializedName("menu_item") val menuItem: String? = null,
    @Expose @SerializedName("popular_item") val popularItem: String? = null,
    @Expose @SerializedName("banner_item") val bannerItem: String? = null,
    @Expose @SerializedName("featured_item") val featuredItem: String? = null
) : Serializable {
    override fun toString(): String =
        "Images(original=$original, menuItem=$menuItem, popularItem=$popularItem, " +
            "bannerItem=$bannerItem, featuredItem=$featuredItem)"
}
