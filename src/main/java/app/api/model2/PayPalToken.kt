package app.api.model2

import app.api.ApiResponse

/**
 * The one-time PayPal token response (PaymentService.getPayPalTokenForOneTimePayment). Written from
 * its reader, PaymentRepositoryImpl, which takes data.token and treats a missing token as empty
 * data; the JSON key is taken to be the property name.
 */
class PayPalToken(
    val data: TokenData? = null
) : ApiResponse() {

    data class TokenData(
        val token: String? = null
    )
}
