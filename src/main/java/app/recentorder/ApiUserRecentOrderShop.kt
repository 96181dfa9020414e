/*
 * Gson model of an order's restaurant with id, name and chain, all nullable and defaulting to
 * null.
 */
package app.recentorder

import com.google.gson.annotations.SerializedName

data class ApiUserRecentOrderShop(
        @SerializedName("id")
        val id: Long? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("chain")
        val chain: ApiUserRecentOrderShopChain? = null
)
