package app.payment

import com.google.gson.annotations.SerializedName as c_2
import app.availability.RedirectMetadata
import com.google.gson.JsonElement as h_2

data class ApiRedirectMetadata(
    @c_2("token") val token: String? = null,
    @c_2("action") val action: h_2? = null
) {
    /**
     * Both values pass through unchanged, nulls included.
     */
    fun toDomainModel(): RedirectMetadata =
        RedirectMetadata(token = token, action = action)
}
