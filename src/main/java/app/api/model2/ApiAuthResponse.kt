/*
 * Carries an auth reply's data object: a client id, a token and an untyped JSON config tree.
 */
package app.api.model2

import app.api.ApiResponse
import com.google.gson.annotations.SerializedName

class ApiAuthResponse(
    val data: AuthData? = null
) : ApiResponse() {

    data class AuthData(
        @SerializedName("client_id")
        val clientId: String? = null,
        val token: String? = null,
        val config: com.google.gson.JsonElement? = null
    )
}
