package app.order

import com.google.gson.annotations.SerializedName as c_2
import com.bribenor.data.model.shop.ApiBadge

/**
 * A null quantity is not zero, and null badges are not an empty list; both need checks.
 */
data class OrderReplacedItem(
    @c_2("name")
    val name: String? = null,

    @c_2("quantity")
    val quantity: Int? = null,

    @c_2("images")
    val replacedItemImages: OrderReplacedItemImages? = null,

    @c_2("badges")
    val badges: List<ApiBadge>? = null
) {
    // String form keeps the API model name
    override fun toString(): String =
        "ApiUserOrderReplacedItem(name=$name, quantity=$quantity, replacedItemImages=$replacedItemImages, badges=$badges)"
}
