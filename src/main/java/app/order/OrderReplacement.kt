package app.order

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields default to null, so expirationTime must be checked before use.
 */
data class OrderReplacement(
    @c_2("title")
    val title: String? = null,

    @c_2("expiration_time")
    val expirationTime: Long? = null
    ) {
    // String form keeps the API model name
    override fun toString(): String =
        "ApiUserOrderReplacement(title=$title, expirationTime=$expirationTime)"
}
