package app.payment

import com.google.gson.annotations.SerializedName
import app.availability.RedirectMetadata
import com.google.gson.JsonElement

/**
 * Carries a redirect token and an action from the response into the domain RedirectMetadata
 * unchanged.
 */
data class ApiRedirectMetadata(
    @SerializedName("token") val token: String? = null,
    @SerializedName("action") val action: JsonElement? = null
) {
    fun toDomainModel(): RedirectMetadata =
        RedirectMetadata(token = token, action = action)
}
