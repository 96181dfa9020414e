package app.recentorder

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field defaults to null, including the chain, so each may be absent.
 */
data class ApiUserRecentOrderShop(
        @c_2("id")
        val id: Long? = null,
        @c_2("name")
        val name: String? = null,
        @c_2("chain")
        val chain: ApiUserRecentOrderShopChain? = null
)
