/*
 * Holds a user's profile, session and consents in nullable fields, with a security level that
 * defaults to low.
 */
package user

data class User(
    var sessionId: String? = null,
    val id: Int? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    val userName: String? = null,
    val email: String? = null,
    var cellphone: String? = null,
    var verified: Boolean? = null,
    val consents: List<UserConsent>? = null,
    var hasBanDeletion: Boolean? = null,
    val securityLevel: SecurityLevel = SecurityLevel.LOW
) {
    /**
     * Only HIGH marks a user as fraud, so the default LOW never does.
     */
    val isFraud get() = securityLevel == SecurityLevel.HIGH
    
    enum class SecurityLevel(val value: String) { HIGH("high"), LOW("low") }
}
