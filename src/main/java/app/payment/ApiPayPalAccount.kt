package app.payment

/**
 * PayPal account record; every field is nullable and defaults to null.
 */
data class ApiPayPalAccount(
    val id: String? = null,
    val hashcode: String? = null,
    val email: String? = null
)
