package app.availability

import org.json.JSONObject

/**
 * Google Pay configuration: the client id, the token and the payment configuration.
 */
data class GooglePayConfig(
        val clientId: String,
        val token: String,
        val config: JSONObject,
)
