/*
 * Models a replaced order item as Gson reads it from JSON, nesting its own images type and a list
 * of ApiBadge values.
 */
package app.order

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge

/**
 * All fields default to null, so a missing badges key gives null rather than an empty list.
 */
data class OrderReplacedItem(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("quantity")
    val quantity: Int? = null,

    @SerializedName("images")
    val replacedItemImages: OrderReplacedItemImages? = null,

    @SerializedName("badges")
    val badges: List<ApiBadge>? = null
) {
    // String form keeps the API model name
    override fun toString(): String =
        "ApiUserOrderReplacedItem(name=$name, quantity=$quantity, replacedItemImages=$replacedItemImages, badges=$badges)"
}
