/*
 * Holds the image strings for an ordered product, filled by Gson from JSON, with @SerializedName
 * mapping snake_case keys such as menu_item onto camelCase properties.
 */
package app.order

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null.
 */
data class OrderProductImage(
    @SerializedName("original")
    val original: String? = null,

    @SerializedName("menu_item")
    val menuItem: String? = null,

    @SerializedName("popular_item")
    val popularItem: String? = null,

    @SerializedName("banner_item")
    val bannerItem: String? = null,

    @SerializedName("featured_item")
    val featuredItem: String? = null,
) {
    // String form keeps the API model name
    override fun toString(): String =
        "ApiUserOrderProductImage(original=$original, menuItem=$menuItem, popularItem=$popularItem, bannerItem=$bannerItem, featuredItem=$featuredItem)"
}
