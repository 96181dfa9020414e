/*
 * Session response whose user getter fills in a missing session id.
 */
package app.api.model2

import api.user.ApiUser
import app.api.ApiResponse
import com.google.gson.annotations.SerializedName

class SessionResponse(
    @SerializedName("data")
    val data: SessionData? = null
) : ApiResponse() {

    val user : ApiUser?
        get() {
            val user = data?.user
            // Only a user without its own sessionId is copied with data's sessionId, which may
            // itself be null.
            if (user != null && user.sessionId == null) {
                return user.copy(sessionId = data?.sessionId)
            }
            return user
        }
}
