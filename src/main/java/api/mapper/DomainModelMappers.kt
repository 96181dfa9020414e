/*
 * Converts API payment and auth objects into domain models. The PayPal and Google Pay conversions
 * return null when a required field is missing, while the credit card conversion always returns a
 * card.
 */
package api.mapper

import app.api.model2.ApiAuthResponse
import app.availability.GooglePayConfig
import app.availability.DomainPayPalAccount
import app.payment.ApiCreditCard
import app.payment.ApiPayPalAccount
import badge.toDomainModel
import com.bribenor.domain.model.payments.DomainCreditCard
import org.json.JSONException
import org.json.JSONObject

/**
 * Null unless id, email and hashcode are all present; isVault is always true.
 */
internal fun ApiPayPalAccount.toDomainModel(): DomainPayPalAccount? {
    return if (id != null && email != null && hashcode != null) {
        DomainPayPalAccount(
            id = id!!,
            hashcode = hashcode!!,
            email = email!!,
            isVault = true
        )
    } else null
}

/**
 * A null badge list becomes an empty list, and any badge whose own conversion returns null is
 * dropped.
 */
internal fun ApiCreditCard.toDomainModel(): DomainCreditCard {
    return DomainCreditCard(
        id = id,
        cardNumber = cardNumber,
        expirationDate = expirationDate,
        cardType = cardType,
        isDefault = isDefault,
        hashcode = hashcode,
        cardLogo = cardLogo,
        badges = badges?.mapNotNull { it.toDomainModel() } ?: emptyList()
    )
}


@Throws(JSONException::class)
internal fun ApiAuthResponse.AuthData.toDomainModel(): GooglePayConfig? {
    val clientIdLocal = clientId
    val merchantIdLocal = token
    // The config is parsed before the null check, so invalid config text throws JSONException even
    // when the result would be null; a null config becomes an empty JSON object.
    val configLocal = JSONObject(config?.toString() ?: "{}")

    return if (clientIdLocal != null && merchantIdLocal != null) {
        GooglePayConfig(
            clientId = clientIdLocal,
            token = merchantIdLocal,
            config = configLocal
        )
    } else {
        null
    }
}
