package api.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields default to null, so callers set only the fields they have.
 */
data class ApiRegisterRequest(
    @c_2("email") val email: String? = null,
    @c_2("email_repeat") val emailRepeat: String? = null,
    @c_2("password") val password: String? = null,
    @c_2("password_repeat") val passwordRepeat: String? = null,
    @c_2("username") val username: String? = null,
    @c_2("first_name") val firstName: String? = null,
    @c_2("last_name") val lastName: String? = null,
    @c_2("date_of_birth") val dateOfBirth: String? = null,
)
