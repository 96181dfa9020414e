package app.availability

/**
 * PayPal account information
 */
data class DomainPayPalAccount(
        val id: String,
        val hashcode: String?,
        val email: String,
        val isVault: Boolean
)
