/*
 * Request body that pairs a caller-supplied view with optional Data carrying a mode.
 */
package api.request

data class ApiCreditCardsRequest(
    private var view: String,
    val data: Data? = null
) {

    data class Data(
            var mode: String? = null
    )

    enum class CreditCardsEndpoint(val value: String) {
        CREDIT_CARDS("payments.credit_cards")
    }
}
