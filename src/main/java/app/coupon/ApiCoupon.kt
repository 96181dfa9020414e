/*
 * Models one coupon parsed from JSON, with Gson mapping the snake_case keys expiration_date and
 * validation_message onto two properties.
 */
package app.coupon

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so callers must handle any absent value,
 * including enabled.
 */
data class ApiCoupon(
    val name: String? = null,
    @SerializedName("expiration_date") val expirationDate: String? = null,
    val description: String? = null,
    val icon: String? = null,
    val code: String? = null,
    val enabled: Boolean? = null,
    @SerializedName("validation_message") val validationMessage: String? = null
)
