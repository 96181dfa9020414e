/*
 * Holds a replacement's title and expiration time as Gson reads them from JSON.
 */
package app.order

import com.google.gson.annotations.SerializedName

/**
 * expirationTime is a raw Long whose unit is not set here; both fields default to null.
 */
data class OrderReplacement(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("expiration_time")
    val expirationTime: Long? = null
    ) {
    // String form keeps the API model name
    override fun toString(): String =
        "ApiUserOrderReplacement(title=$title, expirationTime=$expirationTime)"
}
