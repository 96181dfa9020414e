package api.rating

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * shopId reads the shop_id key, and every missing field stays null.
 */
data class ApiRatedShop(
    val id: Long? = null,
    val name: String? = null,
    val address: String? = null,
    val logo: String? = null,
    @field:JsonKey("shop_id") val shopId: Long? = null,
)
