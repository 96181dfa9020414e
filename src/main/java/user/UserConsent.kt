/*
 * Records one consent code and whether it was accepted, defaulting to not accepted.
 */
package user

data class UserConsent(
    val code: String? = null,
    val isAccepted: Boolean = false,
    val timestamp: Long? = null
)
