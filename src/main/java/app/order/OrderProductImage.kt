package app.order

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each image variant defaults to null independently, so callers must check every one before use.
 */
data class OrderProductImage(
    @c_2("original")
    val original: String? = null,

    @c_2("menu_item")
    val menuItem: String? = null,

    @c_2("popular_item")
    val popularItem: String? = null,

    @c_2("banner_item")
    val bannerItem: String? = null,

    @c_2("featured_item")
    val featuredItem: String? = null,
) {
    // String form keeps the API model name
    override fun toString(): String =
        "ApiUserOrderProductImage(original=$original, menuItem=$menuItem, popularItem=$popularItem, bannerItem=$bannerItem, featuredItem=$featuredItem)"
}
