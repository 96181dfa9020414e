/*
 * Lists sign-in providers, each rendering as a lowercase label.
 */
package user

enum class AuthProvider {
    NORMAL, FACEBOOK, GOOGLE, HUAWEI, MAGIC_LINK;

    override fun toString(): String {
        return when(this) {
            FACEBOOK -> "Facebook"
            GOOGLE -> "Google"
            HUAWEI -> "Huawei"
            else -> "Email"
        }.lowercase()
    }
}
