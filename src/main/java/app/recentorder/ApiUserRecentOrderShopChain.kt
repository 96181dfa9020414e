/*
 * Gson model of a restaurant chain's name and slug, both nullable.
 */
package app.recentorder

import com.google.gson.annotations.SerializedName

data class ApiUserRecentOrderShopChain(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("slug")
        val slug: String? = null
)
