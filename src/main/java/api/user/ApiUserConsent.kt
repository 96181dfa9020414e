/*
 * Maps one consent entry from JSON; the keys type and value become code and isAccepted.
 */
package api.user

import com.google.gson.annotations.SerializedName

data class ApiUserConsent(
    @SerializedName("type") val code: String? = null,
    @SerializedName("value") val isAccepted: Boolean = false,
    val timestamp: Long? = null
)
