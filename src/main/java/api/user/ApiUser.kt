/*
 * Describes a user record that Gson reads and writes, mapping its snake_case JSON keys onto Kotlin
 * properties.
 */
package api.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing key stays null; Gson applies hasBanDeletion's
 * Expose flags only when built with excludeFieldsWithoutExposeAnnotation.
 */
data class ApiUser(
    @SerializedName("session_id") val sessionId: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("user_name") val userName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("cellphone") val cellphone: String? = null,
    @SerializedName("verified") val verified: Boolean? = null,
    @SerializedName("consents") val consents: List<ApiUserConsent>? = null,
    @SerializedName("security_level") val securityLevel: String? = null,
    @Expose(serialize = false, deserialize = false)
    val hasBanDeletion: Boolean? = null
)
