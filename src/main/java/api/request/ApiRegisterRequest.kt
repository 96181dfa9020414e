/*
 * Holds the sign-up form fields, all nullable and null by default, which Gson maps to snake_case
 * JSON keys such as email_repeat and date_of_birth.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ApiRegisterRequest(
    @SerializedName("email") val email: String? = null,
    @SerializedName("email_repeat") val emailRepeat: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("password_repeat") val passwordRepeat: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("date_of_birth") val dateOfBirth: String? = null,
)
