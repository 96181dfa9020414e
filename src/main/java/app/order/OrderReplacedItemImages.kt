package app.order

import com.google.gson.annotations.SerializedName as c_2

/**
 * Either image field may be null without the other.
 */
data class OrderReplacedItemImages(
    @c_2("menu") val menu: String? = null,
    @c_2("menu_bh") val menuBlurHash: String? = null
) {
    // String form keeps the API model name
    override fun toString(): String =
        "ApiUserOrderReplacedItemImages(menu=$menu, menuBlurHash=$menuBlurHash)"
}
