package app.recentorder

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both name and slug default to null and may be absent.
 */
data class ApiUserRecentOrderShopChain(
        @c_2("name")
        val name: String? = null,
        @c_2("slug")
        val slug: String? = null
)
