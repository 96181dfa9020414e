/*
 * Carries the two image strings of a replaced item, read by Gson from the menu and menu_bh keys.
 */
package app.order

import com.google.gson.annotations.SerializedName

/**
 * Both properties stay null when their key is absent.
 */
data class OrderReplacedItemImages(
    @SerializedName("menu") val menu: String? = null,
    @SerializedName("menu_bh") val menuBlurHash: String? = null
) {
    // String form keeps the API model name
    override fun toString(): String =
        "ApiUserOrderReplacedItemImages(menu=$menu, menuBlurHash=$menuBlurHash)"
}
