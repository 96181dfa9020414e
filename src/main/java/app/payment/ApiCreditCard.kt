package app.payment

import com.google.gson.annotations.SerializedName
import com.bribenor.data.model.shop.ApiBadge

/**
 * Credit card record read from JSON; snake_case keys map through SerializedName, and the JSON key
 * icon fills cardLogo. isDefault is false when not set, and the other fields are null.
 */
data class ApiCreditCard(
    val id: String? = null,
    @SerializedName("card_number") val cardNumber: String? = null,
    @SerializedName("expiration_date") val expirationDate: String? = null,
    @SerializedName("card_type") val cardType: String? = null,
    @SerializedName("is_default") val isDefault: Boolean = false,
    val hashcode: String? = null,
    @SerializedName("icon") val cardLogo: String? = null,
    @SerializedName("badges") val badges: List<ApiBadge>? = null
)
