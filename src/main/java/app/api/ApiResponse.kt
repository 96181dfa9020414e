package app.api

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import app.api3.ApiProvisioning
import java.util.Locale

open class ApiResponse {
    /**
     * Response status, "ok" on success.
     */
    @a_2
    @c_2("status")
    var status: String? = null

    /**
     * Error code, "authentication_error" on an authentication failure.
     */
    @a_2
    @c_2("error_code")
    var errorCode: String? = null

    /**
     * Message returned with the response.
     */
    @a_2
    @c_2("message")
    var message: String? = null

    /**
     * Provisioning information
     */
    @a_2
    @c_2("provisioning")
    var provisioning: ApiProvisioning? = null

    /**
     * Error-code match is exact and case-sensitive, unlike the status check below.
     */
    val isAuthError: Boolean
        get() = AUTHENTICATION_ERROR == errorCode

    /**
     * Status compares case-insensitively under Locale.ROOT, so "OK" counts; a null status is never
     * success.
     */
    val isSuccess: Boolean
        get() = "ok" == status?.lowercase(Locale.ROOT)

    fun setSuccessfulStatus() {
        status = "ok"
    }

    companion object {
        private const val AUTHENTICATION_ERROR = "authentication_error"
    }
}
