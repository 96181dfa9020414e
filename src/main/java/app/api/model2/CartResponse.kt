/*
 * Cart response model. The data object holds a list of carts, and each cart carries its update
 * time, its items and its metadata. Every field is nullable.
 */
package app.api.model2

import app.api.ApiResponse
import addon.api.ApiCartItem
import com.google.gson.annotations.SerializedName

class CartResponse(
    @SerializedName("data")
    val data: Data? = null
) : ApiResponse() {

    data class Data(
        val carts: List<ApiCart>? = null
    )

    data class ApiCart(
        @SerializedName("updated_at")
        val updatedAt: Long? = null,

        val items: List<ApiCartItem>? = null,

        val metadata: Metadata? = null
    )

    data class Metadata(
        @SerializedName("display_confirmation_drawer")
        val showConfirmationDrawer: Boolean? = null
    )
}
