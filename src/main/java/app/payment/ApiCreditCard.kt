package app.payment

import com.google.gson.annotations.SerializedName as c_2
import com.bribenor.data.model.shop.ApiBadge

/**
 * Every parameter has a default, so it can be built with no arguments; isDefault is false unless
 * set.
 */
data class ApiCreditCard(
    val id: String? = null,
    @c_2("card_number") val cardNumber: String? = null,
    @c_2("expiration_date") val expirationDate: String? = null,
    @c_2("card_type") val cardType: String? = null,
    @c_2("is_default") val isDefault: Boolean = false,
    val hashcode: String? = null,
    @c_2("icon") val cardLogo: String? = null,
    @c_2("badges") val badges: List<ApiBadge>? = null
)
