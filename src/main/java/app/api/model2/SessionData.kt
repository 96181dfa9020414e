/*
 * Session payload pairing the session_id JSON value with the user object.
 */
package app.api.model2

import api.user.ApiUser
import com.google.gson.annotations.SerializedName

class SessionData(
    @SerializedName("session_id")
    val sessionId: String? = null,

    @SerializedName("user")
    val user: ApiUser? = null
)
