/*
 * Gson-mapped response listing cart items for a shop, each paired with suggested substitute items.
 */
package app.api.model2

import addon.api.ApiCartItem
import app.api.ApiResponse
import app.order.OrderShop
import com.google.gson.annotations.SerializedName

data class ApiItemsReplacementResponse(val data: Data? = null) : ApiResponse() {

    data class Data(
        val shop: OrderShop? = null,
        val items: List<Item>? = null,

        @SerializedName("expiration_time")
        val expirationTime: Long? = null,
        val status: String? = null
        )

    /**
     * Gson reads the item from the cart_product key, and suggestions stays null when it is absent.
     */
    data class Item(
        @SerializedName("cart_product")
        val item: ApiCartItem? = null,
        val suggestions: List<ApiCartItem>? = null
        )

}
