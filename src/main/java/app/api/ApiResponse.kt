/*
 * Gson-mapped base response holding status, error code, message and provisioning data, with two
 * derived flags read from status and errorCode. The @Expose marks matter only when the Gson
 * instance excludes unannotated fields.
 */
package app.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.api3.ApiProvisioning
import java.util.Locale

open class ApiResponse {
    /**
     * Response status, "ok" on success.
     */
    @Expose
    @SerializedName("status")
    var status: String? = null

    /**
     * Error code, "authentication_error" on an authentication failure.
     */
    @Expose
    @SerializedName("error_code")
    var errorCode: String? = null

    /**
     * Message returned with the response.
     */
    @Expose
    @SerializedName("message")
    var message: String? = null

    /**
     * Provisioning information
     */
    @Expose
    @SerializedName("provisioning")
    var provisioning: ApiProvisioning? = null

    /**
     * Exact, case-sensitive match, so "Authentication_Error" or a null errorCode gives false.
     */
    val isAuthError: Boolean
        get() = AUTHENTICATION_ERROR == errorCode

    /**
     * Case-insensitive, so "OK" counts as success. A null status gives false.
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
