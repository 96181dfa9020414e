/*
 * Gson model of a rated shop; all fields are nullable, and the JSON key shop_id maps to shopId.
 */
package api.rating

import com.google.gson.annotations.SerializedName

data class ApiRatedShop(
    val id: Long? = null,
    val name: String? = null,
    val address: String? = null,
    val logo: String? = null,
    @field:SerializedName("shop_id") val shopId: Long? = null,
)
