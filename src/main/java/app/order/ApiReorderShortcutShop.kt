package app.order

import com.google.gson.annotations.SerializedName as c_2

/**
 * id, name and logo all default to null, so none is required.
 */
data class ApiReorderShortcutShop(
    @c_2("id")
    val id: Long? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("logo")
    val logo: String? = null,
)
