/*
 * Pulls the "session_id" string out of the response's data object into sessionId.
 */
package app.api.model2

import app.api.ApiResponse
import com.google.gson.annotations.SerializedName

class ApiSessionResponse(
    val data: SessionData? = null
) : ApiResponse() {

    data class SessionData(
        @SerializedName("session_id")
        val sessionId: String? = null
    )
}
