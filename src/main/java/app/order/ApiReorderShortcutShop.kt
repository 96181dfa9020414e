/*
 * Gson-parsed shop id, name and logo, each nullable and null by default.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class ApiReorderShortcutShop(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
)
